// Stand-in of the ad service (not rebuilt).
package util;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class AppUtil {
	public static boolean isLargeScreen(Context a) { return false; }
	public static Activity getActivity(Context a) { return null; }
	public static void runOnMainThread(Runnable a) {}
	public static void runOnUiThread(Runnable a) {}
	public static void post(Runnable a) {}
	public static boolean isFinishing(Activity a) { return false; }
	public static void postDelayed(Runnable a, long b) {}
	public static Activity findActivity(Context a) { return null; }
	public static ViewGroup getRootGroup(Activity a) { return null; }
	public static void assertNotMainThread() {}
}
