// Stand-in of the ad service (not rebuilt).
package com.appbrain.core;

import model.AlertInfo;
import proto.AppAlert;

public class AlertTracker {
	public static void onAlertResult(AppAlert a, boolean b) {}
	public static boolean shouldShow(AppAlert a) { return false; }
	public static void track(AlertInfo a, boolean b) {}
}
