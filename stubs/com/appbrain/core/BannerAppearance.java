// Stand-in of the ad service (not rebuilt).
package com.appbrain.core;

public class BannerAppearance {
	public static int[] colors;
	public static int[] designs;
	public static class Style {
	}
}
