// Stand-in of the ad service (not rebuilt).
package util;

import android.content.Context;

public class AppContextHolder {
	public static Context getContext() { return null; }
}
