// Stand-in of the ad service (not rebuilt).
package util;

import android.content.pm.PackageManager;

public class PackageManagerHolder {
	public static void checkNow(String a) {}
	public static Long getInstallTime(String a) { return null; }
	public static PackageManager get() { return null; }
}
