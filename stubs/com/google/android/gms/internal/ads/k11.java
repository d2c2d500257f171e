// Stand-in of the ad service (not rebuilt).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;
import java.util.concurrent.Executor;

public class k11 {
	public k11(k31 a, Context b, kp2 c, View d, lq0 e, j31 f, xj1 g, jf1 h, hv3 i, Executor j) {}
}
