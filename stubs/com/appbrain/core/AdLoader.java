// Stand-in of the ad service (not rebuilt).
package com.appbrain.core;

import proto.InterstitialEventType;
import util.ScreenCallback;

public class AdLoader {
	public void load(InterstitialEventType a, Integer b, String c, ScreenCallback d) {}
	public static AdLoader getInstance() { return new AdLoader(); }
	public static class AdResult {
		public boolean isCustom() { return false; }
		public AppInfo getAppInfo() { return null; }
	}
}
