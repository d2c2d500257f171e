// Stand-in of the ad service (not rebuilt).
package util;

import android.content.SharedPreferences;

public class CoreServices {
	public Preferences getPreferences() { return null; }
	public static CoreServices getInstance() { return new CoreServices(); }
	public static void apply(SharedPreferences.Editor a) {}
	public void execute(Runnable a) {}
	public SharedPreferences getPrefs() { return null; }
}
