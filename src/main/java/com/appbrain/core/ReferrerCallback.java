/*
 * Handles the referrer client's setup result for InstallReferrerFetcher, storing a received
 * referrer in the fetcher and preferences, passing it to the referrer tracker and to waiting
 * callbacks, then closing the connection and releasing the fetcher's latch.
 */
package com.appbrain.core;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import tracking.ReferrerTracker;
import util.Logger;
import util.Prefs;
import util.ScreenCallback;

final class ReferrerCallback implements InstallReferrerStateListener {
  final Context context;
  final InstallReferrerClient client;
  final InstallReferrerFetcher fetcher;
  final long startTimeMillis;

  ReferrerCallback(InstallReferrerFetcher fetcher, Context context,
      InstallReferrerClient referrerClient, long startTimeMillis) {
    this.fetcher = fetcher;
    this.context = context;
    this.client = referrerClient;
    this.startTimeMillis = startTimeMillis;
  }

  @Override
  public void onInstallReferrerSetupFinished(int responseCode) {
    switch (responseCode) {
    // Response code 0 is the referrer library's OK; 3 is its developer error.
    case 0:
      try {
        ReferrerDetails response = client.getInstallReferrer();
        String installReferrer = response.getInstallReferrer();
        // A null referrer is stored as "", so the fetcher treats it as fetched and does not retry.
        if (installReferrer == null) {
          installReferrer = "";
        }
        fetcher.referrer = new InstallReferrerFetcher.ReferrerDetails(installReferrer,
            response.getReferrerClickTimestampSeconds(),
            response.getInstallBeginTimestampSeconds());

        Prefs.apply(Prefs.getInstance().getPreferences().edit()
            .putString("install_referrer", installReferrer)
            .putInt("install_begin_timestamp", fetcher.referrer.installBeginTimestamp)
            .putInt("referrer_click_timestamp",
                fetcher.referrer.referrerClickTimestamp));
        
        ReferrerTracker.track(context, installReferrer, null);
        
        // Notify any item waiting for the referrer
        synchronized (fetcher.callbacks) {
          for (Object o : fetcher.callbacks) {
            ((ScreenCallback) o).accept(fetcher.referrer.installReferrer);
          }
        }
      } catch (Exception e) {
        Logger.error("handle_referrer_resp", e);
      }
      break;
    case 3:
      Logger.warn("developer error");
      break;
    default:
      break;
    }
    // The connection is closed and the latch released for every response code, so waiters return
    // even after a failure.
    client.endConnection();
    fetcher.latch.countDown();
  }

  /**
   * Nothing to do on disconnect; the latch was already released in the setup handler.
   */
  @Override
  public void onInstallReferrerServiceDisconnected() {
  }
}
