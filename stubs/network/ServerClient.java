// Stand-in of the ad service (not rebuilt).
package network;

import protocol.Message;
import transport.Request;

public class ServerClient {
	protected Request.Builder buildRequest(Message a, String b) { return new Request.Builder(); }
	public byte[] send(Message a, String b) { return null; }
	public ServerClient(Object a) {}
}
