// Stand-in of the ad service (not rebuilt).
package com.appbrain;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AppBrainService extends Service {
	public IBinder onBind(Intent a) { return null; }
}
