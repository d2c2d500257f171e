// Stand-in of the ad service (not rebuilt).
package remote;

import proto.RequestContext;

public class RequestInfo {
	public static RequestInfo.Builder newBuilder() { return new RequestInfo.Builder(); }
	public static class Builder {
		public RequestInfo.Builder setContext(RequestContext a) { return this; }
	}
}
