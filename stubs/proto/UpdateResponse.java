// Stand-in of the ad service (not rebuilt).
package proto;

public class UpdateResponse {
	public static UpdateResponse parseFrom(byte[] a) { return new UpdateResponse(); }
}
