// Stand-in of the Play Install Referrer library that the ad SDK calls (not part of the app).
package com.android.installreferrer.api;

import android.content.Context;

public class InstallReferrerClient {
	public ReferrerDetails getInstallReferrer() { return new ReferrerDetails(); }
	public void endConnection() {}
	public static Builder newBuilder(Context a) { return new Builder(); }
	public void startConnection(InstallReferrerStateListener a) {}

	public static class Builder {
		public InstallReferrerClient build() { return new InstallReferrerClient(); }
	}
}
