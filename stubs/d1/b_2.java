// Stand-in of the ad service (not rebuilt).
package d1;

public class b_2 {
	public a_2 a() { return new a_2(); }
}
