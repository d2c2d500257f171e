// Stand-in of the ad service (not rebuilt).
package com.google.android.gms.internal.ads;

public class gk1 {
	public mj1 a() { return new mj1(); }
}
