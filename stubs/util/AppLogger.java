// Stand-in of the ad service (not rebuilt).
package util;

public class AppLogger {
	public static void exception(String a, Throwable b) {}
	public static boolean check(boolean a, String b) { return false; }
	public static void warn(String a) {}
	public static void error(String a) {}
	public static void report(String a) {}
	public static void error(String a, Throwable b) {}
}
