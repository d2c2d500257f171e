// Stand-in of the ad service (not rebuilt).
package j1;

public class p_2 {
	public u_2.a_2 F() { return new u_2.a_2(); }
}
