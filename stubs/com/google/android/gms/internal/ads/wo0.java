// Stand-in of the ad service (not rebuilt).
package com.google.android.gms.internal.ads;

import b2.b0_2;

public class wo0 {
	public void u(String a, String[] b) {}
	public Object v(String a, String[] b, b0_2 c) { return null; }
}
