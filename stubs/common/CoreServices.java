// Stand-in of the ad service (not rebuilt).
package common;

import android.content.SharedPreferences;

public class CoreServices {
	public void execute(Runnable a) {}
	public static CoreServices getComponents() { return new CoreServices(); }
	public SharedPreferences getPrefs() { return null; }
}
