// Stand-in of the ad service (not rebuilt).
package util;

import android.content.SharedPreferences;

public class Prefs {
	public static void apply(SharedPreferences.Editor a) {}
	public Preferences getPreferences() { return null; }
	public static Prefs getInstance() { return new Prefs(); }
	public void runOnBackground(Runnable a) {}
}
