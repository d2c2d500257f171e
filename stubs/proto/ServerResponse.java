// Stand-in of the ad service (not rebuilt).
package proto;

import serialization.ProtoDecoder;

public class ServerResponse {
	public static ProtoDecoder parser() { return null; }
}
