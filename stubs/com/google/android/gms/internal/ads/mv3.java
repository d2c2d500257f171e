// Stand-in of the ad service (not rebuilt).
package com.google.android.gms.internal.ads;

public class mv3 {
	public static hv3 a(bw3 a) { return new hv3(); }
}
