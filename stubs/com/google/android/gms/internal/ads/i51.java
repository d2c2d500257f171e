// Stand-in of the ad service (not rebuilt).
package com.google.android.gms.internal.ads;

public class i51 {
	public k31 b() { return new k31(); }
}
