// Stand-in of the ad service (not rebuilt).
package d1;

public class d_2 {
	public String b() { return null; }
	public long c() { return 0; }
	public long a() { return 0; }
}
