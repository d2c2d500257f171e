// Stand-in of the ad service (not rebuilt).
package network;

import common.ServerUrl;
import rpc.RpcRequest;
import serialization.ProtoPayload;

public class ServerFetcher {
	public ServerFetcher(ServerUrl a) {}
	protected RpcRequest.Builder createRequest(ProtoPayload a, String b) { return null; }
	public byte[] fetch(ProtoPayload a, String b) { return null; }
}
