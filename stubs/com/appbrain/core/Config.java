// Stand-in of the ad service (not rebuilt).
package com.appbrain.core;

import proto.ServerResponse;

public class Config {
	public double getDouble(String a, double b) { return b; }
	public int getInt(String a, int b) { return b; }
	public String getString(String a, String b) { return b; }
	public void update(ServerResponse a) {}
	public void onOfferClicked() {}
	public void onOffersRequested() {}
	public static class Holder {
		public static Config INSTANCE = new Config();
	}
}
