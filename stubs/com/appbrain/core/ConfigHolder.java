// Stand-in of the ad service (not rebuilt).
package com.appbrain.core;

public class ConfigHolder {
	public static String getLocaleOverride() { return null; }
	public static String getInstanceId() { return null; }
	public static long getFirstLaunchTime() { return 0; }
	public static int getLaunchCount() { return 0; }
	public static String getInstallerName() { return null; }
	public static long getLastUpdateTime() { return 0; }
	public static String getString(String a, String b) { return b; }
	public static int getInt(String a, int b) { return b; }
	public static void refresh() {}
	public static class Holder {
		public static ConfigHolder INSTANCE = new ConfigHolder();
	}
}
