// Stand-in of the ad service (not rebuilt).
package com.appbrain.core;

public class OfferClickTracker {
	public void onClick(String a, String b, String c) {}
	public static OfferClickTracker getInstance() { return new OfferClickTracker(); }
}
