// Stand-in of the ad service (not rebuilt).
package com.google.android.gms.internal.ads;

import android.view.View;

public class r11 {
	public View a() { return null; }
}
