// Stand-in of the ad service (not rebuilt).
package com.appbrain.core;

import android.app.Activity;

public class ClickHandler {
	public static void handle(Activity a, String b, ClickHandler.ClickParams c) {}
	public static String getParam(String a, String b) { return b; }
	public static class ClickParams {
		public ClickParams(boolean a, String b, String c, String d, int e) {}
	}
}
