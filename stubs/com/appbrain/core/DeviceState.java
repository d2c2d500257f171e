// Stand-in of the ad service (not rebuilt).
package com.appbrain.core;

public class DeviceState {
	public boolean isSdkEnabled() { return false; }
	public static DeviceState getInstance() { return new DeviceState(); }
	public boolean isInitialized() { return false; }
	public boolean isActive() { return false; }
	public boolean isLowEnd() { return false; }
}
