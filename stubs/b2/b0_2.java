// Stand-in of the ad service (not rebuilt).
package b2;

import com.google.android.gms.internal.ads.ca3;

public abstract class b0_2 {
	public abstract void a();
	public ca3 b() { return new ca3(); }
}
