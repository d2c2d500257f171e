// Stand-in of the ad service (not rebuilt).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;

public class sk0 {
	public static sk0.Exec e = new sk0.Exec();
	public static class Exec {
		public ca3 a(Callable<?> a) { return new ca3(); }
	}
}
