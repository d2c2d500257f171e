// Stand-in of the ad service (not rebuilt).
package j1;

public class u_2 {
	public byte[] c() { return null; }
	public static class a_2 {
		public u_2 W() { return new u_2(); }
	}
}
