// Stand-in of the ad service (not rebuilt).
package y1;

import b2.b0_2;

public class t_2 {
	public static t_2.Registry z() { return new t_2.Registry(); }
	public static class Registry {
		public void p(b0_2 a) {}
	}
}
