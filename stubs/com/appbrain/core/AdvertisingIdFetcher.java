// Stand-in of the ad service (not rebuilt).
package com.appbrain.core;

import java.util.concurrent.TimeUnit;

public class AdvertisingIdFetcher {
	public AdvertisingIdFetcher.Info fetch(long a, TimeUnit b) { return new AdvertisingIdFetcher.Info(); }
	public static AdvertisingIdFetcher getInstance() { return new AdvertisingIdFetcher(); }
	public static class Info {
		public String getId() { return null; }
		public boolean isLimitAdTrackingEnabled() { return false; }
	}
}
