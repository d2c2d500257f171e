// Stand-in of the Play Install Referrer library that the ad SDK calls (not part of the app).
package com.android.installreferrer.api;

public class ReferrerDetails {
	public String getInstallReferrer() { return null; }
	public long getReferrerClickTimestampSeconds() { return 0; }
	public long getInstallBeginTimestampSeconds() { return 0; }
}
