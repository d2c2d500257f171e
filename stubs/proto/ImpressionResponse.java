// Stand-in of the ad service (not rebuilt).
package proto;

public class ImpressionResponse {
	public boolean hasConfig() { return false; }
	public ServerResponse getConfig() { return new ServerResponse(); }
}
