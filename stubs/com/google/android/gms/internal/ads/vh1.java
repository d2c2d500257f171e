// Stand-in of the ad service (not rebuilt).
package com.google.android.gms.internal.ads;

public class vh1 {
	public xj1 a() { return new xj1(); }
}
