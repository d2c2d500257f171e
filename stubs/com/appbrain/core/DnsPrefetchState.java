// Stand-in of the ad service (not rebuilt).
package com.appbrain.core;

public class DnsPrefetchState {
	public String lastHosts;
	public long lastResolveTime;
}
