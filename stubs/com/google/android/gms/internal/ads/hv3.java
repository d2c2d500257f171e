// Stand-in of the ad service (not rebuilt).
package com.google.android.gms.internal.ads;

public class hv3 {
}
