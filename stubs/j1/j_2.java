// Stand-in of the ad service (not rebuilt).
package j1;

public class j_2 {
	public static j_2 t(byte[] a) { return new j_2(); }
}
