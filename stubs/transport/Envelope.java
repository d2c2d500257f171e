// Stand-in of the ad service (not rebuilt).
package transport;

import com.google.protobuf.ByteString;
import rpc.RpcRequest;
import rpc.ServerResponse;

public class Envelope {
	public static Envelope.Builder newBuilder() { return new Envelope.Builder(); }
	public static class Builder implements RpcRequest.Builder, ServerResponse.ResponseBuilder {
		public Envelope.Builder setPayload(ByteString a) { return this; }
		public Envelope.Builder setAppId(String a) { return this; }
	}
}
