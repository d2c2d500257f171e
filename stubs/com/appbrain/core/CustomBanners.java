// Stand-in of the ad service (not rebuilt).
package com.appbrain.core;

import android.content.Context;

public class CustomBanners {
	public static BannerSizer create(Context a, BannerConfig b, AdLoader.AdResult c) { return null; }
}
