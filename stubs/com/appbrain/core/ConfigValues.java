// Stand-in of the ad service (not rebuilt).
package com.appbrain.core;

import api.SdkOptions;

public class ConfigValues {
	public SdkOptions.BorderStyle getBorderStyle() { return null; }
	public static ConfigValues getInstance() { return new ConfigValues(); }
	public int getBorderColor() { return 0; }
	public boolean isDebug() { return false; }
	public Integer getJobIdOverride() { return null; }
}
