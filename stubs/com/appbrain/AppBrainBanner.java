// Stand-in of the ad service (not rebuilt).
package com.appbrain;

public class AppBrainBanner {
	public enum BannerSize {
		RESPONSIVE, LARGE, STANDARD, SMART
	}
}
