// Stand-in of the ad service (not rebuilt).
package com.google.android.gms.internal.ads;

public class qi1 {
	public rj1 b() { return new rj1(); }
}
