// Stand-in of the ad service (not rebuilt).
package network;

import common.ServerUrl;
import j1.p_2;
import rpc.ServerResponse;

public class NetworkClient {
	protected ServerResponse.ResponseBuilder parseResponse(p_2 a, String b) { return null; }
	public byte[] post(p_2 a, String b) { return null; }
	public NetworkClient(ServerUrl a) {}
}
