// Stand-in of the ad service (not rebuilt).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class jk0 {
	public static Object b(Context a, String b, Object c) throws ik0 { return null; }
}
