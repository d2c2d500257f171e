// Stand-in of the ad service (not rebuilt).
package common;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class AppUtil {
	public static Activity findActivity(Context a) { return null; }
	public static ViewGroup getRootGroup(Activity a) { return null; }
	public static void assertNotMainThread() {}
	public static boolean isLargeScreen(Context a) { return false; }
}
