// Stand-in of the ad service (not rebuilt).
package util;

public class DensityUtil {
	public static int dpToPx(float a) { return 0; }
}
