// Stand-in of the ad service (not rebuilt).
package proto;

import j1.u_2;
import serialization.ProtoPayload;

public class BannerRequest extends ProtoPayload {
	public static class Builder extends u_2.a_2 {
		public BannerRequest.Builder setAppInfo(RequestInfo a) { return this; }
	}
}
