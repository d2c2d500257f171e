// Stand-in of the ad service (not rebuilt).
package com.appbrain.core;

public class ServerSettings {
	public static Object config;
}
