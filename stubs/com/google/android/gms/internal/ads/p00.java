// Stand-in of the ad service (not rebuilt).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface p00 {
	void O2(he0 a) throws RemoteException;
}
