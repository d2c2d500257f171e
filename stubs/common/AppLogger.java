// Stand-in of the ad service (not rebuilt).
package common;

public class AppLogger {
	public static void warn(String a) {}
	public static void warning(String a) {}
	public static void error(String a, Throwable b) {}
}
