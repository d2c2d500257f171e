// Stand-in of the ad service (not rebuilt).
package common;

public class BackgroundExecutor {
	public static void execute(Runnable a) {}
}
