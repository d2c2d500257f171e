// Stand-in of the ad service (not rebuilt).
package com.google.android.gms.internal.ads;

public class fk0 {
	public static void g(String a) {}
}
