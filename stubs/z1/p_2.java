// Stand-in of the ad service (not rebuilt).
package z1;

public class p_2 {
	public static p_2.Flags c() { return new p_2.Flags(); }
	public static class Flags {
		public Object b(Object a) { return null; }
	}
}
