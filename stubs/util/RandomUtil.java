// Stand-in of the ad service (not rebuilt).
package util;

public class RandomUtil {
	public static int nextIndex(int a) { return 0; }
}
