// Stand-in of the ad service (not rebuilt).
package com.appbrain.core;

import android.content.Context;
import android.view.View;

public class BannerDesigns {
	public static BannerDesigns.Design VERTICAL_DESIGN = new BannerDesigns.Design();
	public static BannerDesigns.Design[] DESIGNS;
	public static BannerDesigns.ColorScheme[] COLOR_SCHEMES;
	public static class ColorScheme {
	}
	public static class Design {
		public View createView(Context a, BannerDesigns.Params b) { return null; }
	}
	public static class Params {
		public Params(String a, String b, BannerDesigns.ColorScheme c, int d, int e, View.OnClickListener f) {}
	}
}
