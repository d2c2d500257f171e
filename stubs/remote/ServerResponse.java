// Stand-in of the ad service (not rebuilt).
package remote;

public class ServerResponse {
	public static ServerResponse parseFrom(byte[] a) { return new ServerResponse(); }
}
