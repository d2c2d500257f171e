// Stand-in of the ad service (not rebuilt).
package com.appbrain.core;

public class TrackingInfo {
	public static class Builder {
		public TrackingInfo.Builder setFlags(int a) { return this; }
		public TrackingInfo.Builder setAdId(int a) { return this; }
		public TrackingInfo.Builder setMessage(String a) { return this; }
	}
}
