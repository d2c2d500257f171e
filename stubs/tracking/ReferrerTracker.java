// Stand-in of the ad service (not rebuilt).
package tracking;

import android.content.Context;

public class ReferrerTracker {
	public static void track(Context a, String b, String c) {}
}
