// Stand-in of the ad service (not rebuilt).
package com.appbrain.core;

import android.content.SharedPreferences;

import util.Preferences;
import util.ScreenCallback;

public class AppRuntime {
	public static abstract class CachedFeed {
		public Object get() { return null; }
		protected Object readValue(Preferences a) { return null; }
		protected void writeValue(SharedPreferences.Editor a, Object b) {}
		protected void loadAsync(ScreenCallback a) {}
		public Object getCached() { return null; }
		public CachedFeed(String a, long b) {}
	}
	public static class MainExecutor {
		public void post(Runnable a) {}
	}
	public static class StringHasher {
		public static long hash(String a) { return 0; }
	}
}
