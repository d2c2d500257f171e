// Stand-in of the ad service (not rebuilt).
package proto;

import j1.u_2;
import serialization.ProtoPayload;

public class EventRequest extends ProtoPayload {
	public static class Builder extends u_2.a_2 {
		public EventRequest.Builder setAppInfo(RequestInfo a) { return this; }
	}
}
