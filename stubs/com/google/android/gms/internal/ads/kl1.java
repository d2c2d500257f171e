// Stand-in of the ad service (not rebuilt).
package com.google.android.gms.internal.ads;

public class kl1 {
	public kl1(mj1 a, rj1 b) {}
}
