// Stand-in of the ad service (not rebuilt).
package proto;

public interface ProtoDecoder {
	Object decode(byte[] a);
}
