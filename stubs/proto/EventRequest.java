// Stand-in of the ad service (not rebuilt).
package proto;

import com.google.protobuf.AbstractMessageLite;
import serialization.ProtoPayload;

public class EventRequest extends ProtoPayload {
	public static class Builder extends AbstractMessageLite.Builder {
		public EventRequest.Builder setAppInfo(RequestInfo a) { return this; }
	}
}
