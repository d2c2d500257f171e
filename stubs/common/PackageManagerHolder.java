// Stand-in of the ad service (not rebuilt).
package common;

import android.content.pm.PackageManager;

public class PackageManagerHolder {
	public static PackageManager get() { return null; }
}
