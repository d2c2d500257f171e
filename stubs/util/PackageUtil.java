// Stand-in of the ad service (not rebuilt).
package util;

public class PackageUtil {
	public static boolean isInstalled(String a) { return false; }
}
