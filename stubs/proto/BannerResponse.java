// Stand-in of the ad service (not rebuilt).
package proto;

import serialization.ProtoDecoder;

public class BannerResponse {
	public static ProtoDecoder parser() { return null; }
}
