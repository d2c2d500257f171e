// Stand-in of the ad service (not rebuilt).
package util;

import android.app.Activity;
import android.content.Context;

public class AppContextHolder {
	public static Context get() { return null; }
	public static Context get(Activity a) { return null; }
}
