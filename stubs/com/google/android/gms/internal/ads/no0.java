// Stand-in of the ad service (not rebuilt).
package com.google.android.gms.internal.ads;

import adsinternal.BackgroundTask;

public class no0 implements Runnable {
	public no0(BackgroundTask a) {}
	public void run() {}
}
