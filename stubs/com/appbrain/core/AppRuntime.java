// Stand-in of the ad service (not rebuilt).
package com.appbrain.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import java.util.List;

public class AppRuntime {
	public static class AppContextHolder {
		public static Context get() { return null; }
	}
	public static class AppLogger {
		public static void error(String a, Throwable b) {}
	}
	public static class BackgroundExecutor {
		public static void execute(Runnable a) {}
	}
	public static abstract class CachedFeed {
		public Object get() { return null; }
		protected Object readValue(AppRuntime.Preferences a) { return null; }
		protected void writeValue(SharedPreferences.Editor a, Object b) {}
		protected void loadAsync(AppRuntime.ScreenCallback a) {}
		public Object getCached() { return null; }
		public CachedFeed(String a, long b) {}
	}
	public static class CoreServices {
		public AppRuntime.Preferences prefs() { return null; }
		public static AppRuntime.CoreServices getServices() { return new AppRuntime.CoreServices(); }
		public static void apply(SharedPreferences.Editor a) {}
	}
	public static class MainExecutor {
		public void post(Runnable a) {}
	}
	public static class PackageManagerHolder {
		public static PackageManager get() { return null; }
		public static List getInstalledPackages() { return null; }
	}
	public interface Preferences {
		long getLong(String a, long b);
		int getInt(String a, int b);
		SharedPreferences.Editor edit();
	}
	public interface ScreenCallback {
		void accept(Object a);
	}
	public static class StringHasher {
		public static long hash(String a) { return 0; }
	}
}
