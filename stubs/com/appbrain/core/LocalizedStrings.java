// Stand-in of the ad service (not rebuilt).
package com.appbrain.core;

public class LocalizedStrings {
	public static String get(int a, String b) { return b; }
}
