// Stand-in of the ad service (not rebuilt).
package com.google.android.gms.internal.ads;

public class d21 {
	public lq0 a() { return new lq0(); }
}
