// Stand-in of the ad service (not rebuilt).
package adsinternal;

import com.google.android.gms.internal.ads.ca3;

public abstract class BackgroundTask {
	public abstract void a();
	public ca3 b() { return new ca3(); }
}
