// Stand-in of the ad service (not rebuilt).
package com.google.android.gms.internal.ads;

public class n00 {
	public static Object a;
}
