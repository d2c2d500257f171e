// Stand-in of the ad service (not rebuilt).
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class ik0 extends IOException {
}
