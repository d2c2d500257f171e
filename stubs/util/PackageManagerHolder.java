// Stand-in of the ad service (not rebuilt).
package util;

import android.content.pm.PackageManager;

import java.util.List;

public class PackageManagerHolder {
	public static void checkNow(String a) {}
	public static Long getInstallTime(String a) { return null; }
	public static PackageManager get() { return null; }
	public static List getInstalledPackages() { return null; }
}
