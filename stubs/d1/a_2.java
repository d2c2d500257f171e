// Stand-in of the ad service (not rebuilt).
package d1;

import android.content.Context;

public class a_2 {
	public d_2 b() { return new d_2(); }
	public void a() {}
	public static b_2 c(Context a) { return new b_2(); }
	public void d(c_2 a) {}
}
