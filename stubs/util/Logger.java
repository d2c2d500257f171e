// Stand-in of the ad service (not rebuilt).
package util;

public class Logger {
	public static void error(String a, Throwable b) {}
	public static void warn(String a) {}
	public static void check(boolean a, String b) {}
}
