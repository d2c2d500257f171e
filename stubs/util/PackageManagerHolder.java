// Stand-in of the ad service (not rebuilt).
package util;

public class PackageManagerHolder {
	public static void checkNow(String a) {}
	public static Long getInstallTime(String a) { return null; }
}
