// Stand-in of the ad service (not rebuilt).
package com.google.android.gms.internal.ads;

public class s11 {
	public kp2 a() { return new kp2(); }
}
