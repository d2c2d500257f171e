// Stand-in of the ad service (not rebuilt).
package b2;

import android.os.Handler;

public class b2_2 {
	public static Handler i;
}
