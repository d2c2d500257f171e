// Stand-in of the ad service (not rebuilt).
package com.google.android.gms.internal.ads;

public interface nv3 extends bw3 {
}
