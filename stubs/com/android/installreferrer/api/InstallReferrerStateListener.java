// Stand-in of the Play Install Referrer library that the ad SDK calls (not part of the app).
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
	void onInstallReferrerSetupFinished(int a);
	void onInstallReferrerServiceDisconnected();
}
