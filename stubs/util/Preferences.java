// Stand-in of the ad service (not rebuilt).
package util;

import android.content.SharedPreferences;

public interface Preferences {
	int getInt(String a, int b);
	SharedPreferences.Editor edit();
	String getString(String a, String b);
	long getLong(String a, long b);
}
