// Stand-in of the ad service (not rebuilt).
package adsinternal;

import android.os.Handler;

public class MainThread {
	public static Handler handler;
}
