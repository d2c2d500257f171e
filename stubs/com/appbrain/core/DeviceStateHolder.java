// Stand-in of the ad service (not rebuilt).
package com.appbrain.core;

import proto.RequestInfo;

public class DeviceStateHolder {
	public DeviceStateHolder.State getState() { return new DeviceStateHolder.State(); }
	public static DeviceStateHolder getInstance() { return new DeviceStateHolder(); }
	public boolean isLimited() { return false; }
	public static class State {
		public void writeTo(RequestInfo.Builder a) {}
	}
}
