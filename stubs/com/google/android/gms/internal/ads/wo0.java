// Stand-in of the ad service (not rebuilt).
package com.google.android.gms.internal.ads;

import adsinternal.BackgroundTask;

public class wo0 {
	public void u(String a, String[] b) {}
	public Object v(String a, String[] b, BackgroundTask c) { return null; }
}
