// Stand-in of the ad service (not rebuilt).
package proto;

public class ProtoMessage {
	public byte[] toByteArray() { return null; }
}
