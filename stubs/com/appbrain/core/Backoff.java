// Stand-in of the ad service (not rebuilt).
package com.appbrain.core;

import api.AdId;

public class Backoff {
	public void onSuccess(AdId a) {}
	public void onFailure(AdId a) {}
	public long getRemainingDelay(AdId a) { return 0; }
}
