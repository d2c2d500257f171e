/*
 * Fetches the install referrer at most once per process and keeps it, with an attempt counter, in
 * preferences. The constructor schedules background work that restores a stored referrer or, if
 * none is stored and fewer than five attempts were made, connects the referrer client with a
 * ReferrerCallback. That callback fills referrer, persists it, notifies callbacks and releases
 * latch. awaitReferrer blocks on latch up to a timeout and returns whatever referrer is set by
 * then.
 */
package com.appbrain.core;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.android.installreferrer.api.InstallReferrerClient;

import proto.ErrorCode;
import util.Logger;
import util.Preferences;
import util.Prefs;
import util.ScreenCallback;

/**
 * Fetches the install referrer from Google Play and keeps it in the preferences.
 */
public final class InstallReferrerFetcher {
  /**
   * Timestamps are narrowed to int so they fit the int preference entries they are saved to.
   */
  public static final class ReferrerDetails {
    public final String installReferrer;
    public final int referrerClickTimestamp;
    public final int installBeginTimestamp;
    
    public ReferrerDetails(String installReferrer, long referrerClickTimestamp,
        long installBeginTimestamp) {
      this.installReferrer = installReferrer;
      this.referrerClickTimestamp = (int) referrerClickTimestamp;
      this.installBeginTimestamp = (int) installBeginTimestamp;
    }

    @Override
    public String toString() {
      return "InstallReferrerDetails{" +
          "installReferrer='" + installReferrer + '\'' +
          ", referrerClickTimestamp=" + referrerClickTimestamp +
          ", installBeginTimestamp=" + installBeginTimestamp +
          '}';
    }
  }

  private static InstallReferrerFetcher instance;

  /**
   * Returns the shared instance.
   */
  public synchronized static InstallReferrerFetcher getInstance(Context context) {
    if (instance == null) {
      // Keeps the application context, so the shared instance does not hold on to the caller's
      // context.
      instance = new InstallReferrerFetcher(context.getApplicationContext());
    }
    return instance;
  }

  /**
   * Released once: either here when no query is needed, or by ReferrerCallback after the
   * connection reports back.
   */
  final CountDownLatch latch = new CountDownLatch(1);
  /**
   * Written on the preferences background thread and the referrer callback thread, and read by
   * awaitReferrer, so it is volatile.
   */
  volatile ReferrerDetails referrer;
  private int attempts;
  /**
   * Holds ScreenCallback objects; every read and notify synchronizes on the list itself.
   */
  final List callbacks = new ArrayList();

  private InstallReferrerFetcher(final Context context) {
    // Load the stored referrer in the background and query Google Play if it is missing
    Prefs.getInstance().runOnBackground(new Runnable() {
      @Override
      public void run() {
        Preferences prefs = Prefs.getInstance().getPreferences();

        attempts = prefs.getInt("install_referrer_attempts", 0);
        String referrerString = prefs.getString("install_referrer", null);
        // A stored empty string still counts as a fetched referrer; only a missing key leads to a
        // new query.
        if (referrerString != null) {
          referrer = new ReferrerDetails(referrerString,
              prefs.getInt("referrer_click_timestamp", 0),
              prefs.getInt("install_begin_timestamp", 0));

        }

        if (referrer == null && attempts < 5) {
          // The counter is saved before connecting, so a connection that never reports back still
          // uses up one of the five attempts.
          attempts++;
          Prefs.apply(Prefs.getInstance().getPreferences().edit()
              .putInt("install_referrer_attempts", attempts));
          try {
            long start = SystemClock.elapsedRealtime();
            final InstallReferrerClient referrerClient =
                InstallReferrerClient.newBuilder(context).build();
            referrerClient.startConnection(
                new ReferrerCallback(InstallReferrerFetcher.this, context, referrerClient, start));
          } catch (Throwable e) {
            if (e instanceof NoClassDefFoundError || e instanceof ClassNotFoundException) {
              // The referrer library is missing.
              ErrorReporter.getInstance().report(
                  ErrorReporter.createError(ErrorCode.REFERRER_DEP_NOT_PRESENT),
                  false);
              Log.println(Log.ERROR, "AppBrain", "Couldn't find referrer API dependency. "
                  + "Please check https://bit.ly/2LjzK2N for the correct AppBrain SDK "
                  + "setup.");
            } else {
              Logger.error("conn installref", e);
            }
          }
          // The latch is left for ReferrerCallback; if startConnection threw, awaitReferrer simply
          // waits out its timeout.
          return;
        }

        // No need to do a referrer check
        latch.countDown();
        // Reached only with a stored referrer or once attempts are used up; in the latter case
        // referrer may still be null and the callbacks receive null.
        synchronized (callbacks) {
          // Pump any pending callbacks
          for (Object callback : callbacks) {
            ((ScreenCallback) callback).accept(referrer == null ? null : referrer.installReferrer);
          }
        }
      }
    });
  }

  /**
   * Interruption is ignored, and the result may be null if the latch was not released in time or
   * no referrer was found.
   */
  final ReferrerDetails awaitReferrer(int delay, TimeUnit timeUnit) {
    try {
      latch.await(delay, timeUnit);
    } catch (InterruptedException ignored) {
    }
    return referrer;
  }
}
