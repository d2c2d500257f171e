// Stand-in of the ad service (not rebuilt).
package proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;

public class UpdateRequest extends GeneratedMessageLite {
	public static class Builder extends AbstractMessageLite.Builder {
		public UpdateRequest.Builder setClientInfo(RequestInfo a) { return this; }
	}
}
