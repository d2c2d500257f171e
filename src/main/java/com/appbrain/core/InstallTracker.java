package com.appbrain.core;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import proto.EventRecord;
import proto.EventType;
import proto.InstallRecord;
import util.AppUtil;
import util.PackageManagerHolder;

/**
 * Tracks what apps get installed.
 */
class InstallTracker {

  /**
   * Durations here are milliseconds from System.currentTimeMillis.
   */
  private static final long MILLIS_1_MINUTE = 60 * 1000L;
  private static final long MILLIS_1_DAY = 24 * 60 * MILLIS_1_MINUTE;
  /**
   * Records per store key are kept in preferences; state 0 is a pending click, 1 installed and 2
   * uninstalled.
   */
  private final Map installs = new PrefStore.PrefMap("InstallTrackingMap",
      InstallRecord.getDefaultInstance());

  private static final class InstallInfo {
    private boolean loaded = false;
    private Long installTime;

    private Long loadTime() {
      if (!loaded) {
        installTime = PackageManagerHolder.getInstallTime(key);
        loaded = true;
      }
      return installTime;
    }

    private final String key;

    private InstallInfo(String key) {
      this.key = key;
    }
  }

  private static String formatTimes(long startMillis, long delayMillis) {
    // Both values are written in whole seconds, for example 90500 ms gives delta=90.
    return "time=" + (startMillis / 1000) + "&delta=" + (delayMillis / 1000);
  }

  /**
   * Records a click for the given key.
   */
  void recordClick(String storeKey, String openUrl, String params) {
    InstallRecord existingRecord = (InstallRecord) installs.get(storeKey);
    if (existingRecord != null && (existingRecord.getState() == 1
        || existingRecord.getState() == 2)) {
      // Don't track clicks for already installed/uninstalled apps
      return;
    }

    // A pending earlier click that never led to an install is logged as canceled before being
    // replaced.
    if (existingRecord != null && existingRecord.getState() == 0) {
      // first log a CANCELED_CLICK
      long now = System.currentTimeMillis();
      long oldTimestamp = existingRecord.getTimestamp();
      long delay = now - oldTimestamp;
      if (delay < 0) {
        // if the system clock has been set back
        delay = 0;
      } else {
        // The canceled event carries the old click's time; if the clock went back it carries now
        // with delta 0.
        now = oldTimestamp;
      }
      String timestamps = formatTimes(now, delay);
      EventReporter.getInstance().logEvent(storeKey, EventType.CANCELED_CLICK,
          existingRecord.getPayload(), timestamps, false);
    }

    EventReporter.getInstance().logEvent(storeKey, EventType.CLICK, openUrl, params, false);

    // Now record the new click as unhandled
    InstallRecord newRecord = (InstallRecord) InstallRecord.newBuilder()
        .setTimestamp(System.currentTimeMillis()).setState(0)
        .setPayload(openUrl).setParams(params).build();
    installs.put(storeKey, newRecord);
  }

  /**
   * Check if any new installs have been made.
   * @return the time in milliseconds when to check for new installs again or -1 if nothing is
   * left to check.
   */
  long nextCheckDelay() {
    long delay;
    installs.size();
    long now = System.currentTimeMillis();
    delay = Long.MAX_VALUE;
    // Iterates over a copy because entries are replaced and removed during the loop.
    Set entrySet = new HashSet(installs.entrySet());
    for (Iterator iterator = entrySet.iterator(); iterator.hasNext(); ) {
      Map.Entry entry = (Map.Entry) iterator.next();
      String key = (String) entry.getKey();
      InstallRecord value = (InstallRecord) entry.getValue();
      long time = value.getTimestamp();
      long deltaTime = now - time;
      // A timestamp in the future is reset to now so later deltas stay non-negative.
      if (deltaTime < 0) {
        // The system clock was set back
        value = (InstallRecord) ((InstallRecord.Builder) value.toBuilder())
            .setTimestamp(now).build();
        installs.put(key, value);
        deltaTime = 0;
      }

      int state = value.getState();
      InstallInfo ii = new InstallInfo(key);

      if (state == 0 && ii.loadTime() != null) {

        // New install detected, send install event and update state
        String timestamps = formatTimes(value.getTimestamp(), deltaTime);
        EventRecord.Builder record = EventReporter.createEvent(key, EventType.INSTALL,
            value.getPayload(), timestamps);
        record.setInstallTime(ii.loadTime());
        EventReporter.getInstance().send(record);
        value = (InstallRecord) ((InstallRecord.Builder) value.toBuilder())
            .setState(1).build();
        installs.put(key, value);

        ConfigHolder.refresh();

        String autoStartAs = ClickHandler.getParam(value.getParams(), "as");
        if (TextUtils.equals(autoStartAs, "1")) {
          // Defaults are 900 s and 60 s; with a delta of 20 s the start is posted after a further
          // 40 s.
          long asMaxDelay = ConfigHolder.getInt("asmd", 15 * 60) * 1000L;
          long asMinDelay = ConfigHolder.getInt("asmind", 60) * 1000L;
          if (deltaTime < asMaxDelay) {
            long timeToWait = asMinDelay - deltaTime;
            if (timeToWait <= 0) {
              // The minimum delay has already passed
              PackageManagerHolder.checkNow(key);
            } else {
              // Run after the remaining delay
              AppUtil.postDelayed(new InstallCheckTask(key), timeToWait);
            }
          }
        }
      } else if (state == 1 && !(ii.loadTime() != null)) {

        // App is no longer installed, log event
        String timestamps = formatTimes(value.getTimestamp(), deltaTime);
        EventReporter.getInstance().logEvent(key, EventType.UNINSTALL, value.getPayload(),
            timestamps, false);

        value = (InstallRecord) ((InstallRecord.Builder) value.toBuilder())
            .setState(2).build();
        installs.put(key, value);
      }
      
      // Calculate when we should recheck, depending on how much time has passed
      long checkDelay = MILLIS_1_MINUTE * 5;
      if (deltaTime < MILLIS_1_MINUTE * 5) {
        checkDelay = MILLIS_1_MINUTE / 2;
      } else if (deltaTime < MILLIS_1_MINUTE * 15) {
        checkDelay = MILLIS_1_MINUTE * 2;
      } else if (deltaTime >= MILLIS_1_MINUTE * 60) {
        if (deltaTime < MILLIS_1_DAY + MILLIS_1_MINUTE * 120) {
          checkDelay = MILLIS_1_MINUTE * 30;
        } else {
          // After 26 hours we do a final check and remove the entry
          String timestamps = formatTimes(value.getTimestamp(), deltaTime);
          EventReporter.getInstance().logEvent(key, EventType.FINAL_CHECK, value.getPayload(),
              timestamps, ii.loadTime() != null);
          installs.remove(key);
          checkDelay = Long.MAX_VALUE;
        }
      }
      // The soonest recheck over all entries wins; if none are left the result stays
      // Long.MAX_VALUE and -1 is returned.
      delay = Math.min(delay, checkDelay);
    }
    if (delay != Long.MAX_VALUE) {
      Long.toString(delay);
    }
    if (delay == Long.MAX_VALUE) {
      return -1;
    } else {
      return delay;
    }
  }

}
