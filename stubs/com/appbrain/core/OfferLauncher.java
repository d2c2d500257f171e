// Stand-in of the ad service (not rebuilt).
package com.appbrain.core;

import android.app.Activity;
import android.net.Uri;

public class OfferLauncher {
	public static void open(Activity a, String b, OfferLauncher.ClickInfo c) {}
	public static boolean openUri(Activity a, Uri b) { return false; }
	public static class ClickInfo {
		public ClickInfo(boolean a, String b, String c, String d, int e) {}
	}
}
