// Stand-in of the ad service (not rebuilt).
package serialization;

public interface ProtoDecoder {
	Object decode(byte[] a);
}
