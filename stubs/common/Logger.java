// Stand-in of the ad service (not rebuilt).
package common;

public class Logger {
	public static void check(boolean a, String b) {}
}
