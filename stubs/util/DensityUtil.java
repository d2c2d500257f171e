// Stand-in of the ad service (not rebuilt).
package util;

import android.content.Context;

public class DensityUtil {
	public static int dpToPx(float a) { return 0; }
	public static int toPx(int a) { return 0; }
	public static void init(Context a) {}
}
