// Stand-in of the ad service (not rebuilt).
package com.appbrain.core;

public class ImpressionTracker {
	public static void record(String a) {}
}
