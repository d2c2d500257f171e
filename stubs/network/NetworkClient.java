// Stand-in of the ad service (not rebuilt).
package network;

import com.google.protobuf.GeneratedMessageLite;
import common.ServerUrl;
import rpc.ServerResponse;

public class NetworkClient {
	protected ServerResponse.ResponseBuilder parseResponse(GeneratedMessageLite a, String b) { return null; }
	public byte[] post(GeneratedMessageLite a, String b) { return null; }
	public NetworkClient(ServerUrl a) {}
}
