// Stand-in of the ad service (not rebuilt).
package com.appbrain.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import api.InterstitialListener;
import mediation.MediationSession;
import proto.EventType;
import proto.InterstitialEventType;

public class InterstitialPresenter {
	public static Context createContext(Activity a) { return null; }
	public static BaseScreen createScreen(BaseScreen.ScreenHost a) { return null; }
	public static View wrapView(View a) { return null; }
	public static void show(Activity a, InterstitialPresenter.Options b) {}
	public static String encodeAdMessage(String a) { return null; }
	public static double getDefaultPassedSeconds() { return 0; }
	public static void show(Activity a, boolean b, InterstitialAdapter c, InterstitialListener d, MediationSession e, double f, EventType g) {}
	public static String encodeMessage(String a) { return null; }
	public static void show(Activity a, InterstitialPresenter.ShowRequest b) {}
	public static boolean isInstalled(String a) { return false; }
	public static boolean isExcluded(Activity a) { return false; }
	public static boolean canShow() { return false; }
	public static Context wrapContext(Context a) { return null; }
	public static class Options {
		public Options(InterstitialAdapter a, InterstitialEventType b) {}
		public int flags;
		public boolean fromBanner;
	}
	public static class ShowRequest {
		public ShowRequest(InterstitialAdapter a, InterstitialEventType b) {}
	}
}
