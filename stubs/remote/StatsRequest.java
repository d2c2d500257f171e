// Stand-in of the ad service (not rebuilt).
package remote;

import protocol.Message;
import protocol.ProtoMessage;

public class StatsRequest extends Message {
	public static class Builder extends ProtoMessage.Builder {
		public StatsRequest.Builder setRequestInfo(RequestInfo.Builder a) { return this; }
	}
}
