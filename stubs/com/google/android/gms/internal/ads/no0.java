// Stand-in of the ad service (not rebuilt).
package com.google.android.gms.internal.ads;

import b2.b0_2;

public class no0 implements Runnable {
	public no0(b0_2 a) {}
	public void run() {}
}
