// Stand-in of the ad service (not rebuilt).
package com.google.android.gms.internal.ads;

public class t11 {
	public j31 a() { return new j31(); }
}
