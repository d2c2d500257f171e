// Stand-in of the ad service (not rebuilt).
package common;

public class SdkInfo {
	public static int getBuildType() { return 0; }
}
