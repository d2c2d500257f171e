// Stand-in of the ad service (not rebuilt).
package com.appbrain.core;

import android.content.Context;
import android.view.View;

public class AdStyles {
	public static boolean hasDesign(int a) { return false; }
	public static int styleFor(boolean a) { return 0; }
	public static AdStyles.Style get(int a) { return new AdStyles.Style(); }
	public static AdStyles.Style VERTICAL = new AdStyles.Style();
	public static AdStyles.Entry[] ENTRIES;
	public static class Entry {
	}
	public static class Style {
		public boolean hasColorIndex() { return false; }
		public View createView(Context a, AdStyles.ViewRequest b) { return null; }
	}
	public static class ViewConfig {
		public ViewConfig(String a, String b, String c, View.OnClickListener d) {}
	}
	public static class ViewRequest {
		public ViewRequest(AdStyles.ViewConfig a, String b, AdStyles.Entry c, int d, int e) {}
	}
}
