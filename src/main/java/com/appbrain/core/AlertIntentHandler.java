package com.appbrain.core;

import android.content.Intent;

import com.google.protobuf.InvalidProtocolBufferException;
import util.AppUtil;

/**
 * Handler for intents containing an app alert.
 */
public abstract class AlertIntentHandler {
  /**
   * Possibly handles an alert notification intent.
   * @return True if the intent was handled.
   */
  public static boolean handleAlertIntent(Intent intent) {
    // Intents without the alert extra are left for other handlers.
    if (!intent.hasExtra("appbrain.internal.AppAlertNotificationManager.Alert")) {
      // App alert was not present.
      return false;
    }
    // The Intent contains an app alert.
    final proto.AppAlert alert;
    try {
      alert = proto.AppAlert.parseFrom(
          intent.getByteArrayExtra("appbrain.internal.AppAlertNotificationManager.Alert"));
    } catch (InvalidProtocolBufferException e) {
      // The alert was malformed.
      return false;
    }

    // The action runs later with no activity; the intent counts as handled before that.
    AppUtil.post(new Runnable() {
      @Override
      public void run() {
        // Opening the notification counts as accepting the alert.
        AlertTracker.onAlertResult(alert, true);
        AlertUtils.handleAction(null, alert.getAction(), alert.getActionParam());
      }
    });
    return true;
  }

}
