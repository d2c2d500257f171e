// Stand-in of the ad service (not rebuilt).
package common;

import android.content.pm.PackageManager;

public class SystemServices {
	public static PackageManager getPackageManager() { return null; }
}
