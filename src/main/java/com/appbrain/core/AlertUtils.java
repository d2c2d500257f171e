/*
 * Helpers for alerts: a fallback for button text, starting the action behind an alert, and
 * committing a dialog fragment. handleAction picks its route by URL prefix: the offer wall
 * interstitial, an activity class named in the URL, or a VIEW intent for any other URL.
 */
package com.appbrain.core;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import api.DisplayOptions;
import util.AppContextHolder;
import model.AlertInfo;
import proto.InterstitialEventType;

abstract class AlertUtils {
  static String getButtonText(Context context, AlertInfo alert) {
    String buttonText = alert.getButtonText();
    // The platform's OK string is used when the button text is null or empty.
    if (!TextUtils.isEmpty(buttonText)) {
      return alert.getButtonText();
    }

    return context.getString(android.R.string.ok);
  }

  private static void startIntent(Activity activity, Intent intent) {
    // Starting from a non-activity context, Android needs FLAG_ACTIVITY_NEW_TASK.
    if (activity == null) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    Context context = AppContextHolder.get(activity);
    context.startActivity(intent);
  }

  static void handleAction(Activity activity, String url, AlertInfo.AlertAction actionType) {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    EventLogger.getInstance().recordEvent("app_alert_action", 1);
    if (url.startsWith("offerwall://")) {
      DisplayOptions opts = new DisplayOptions();
      opts.setSource(actionType.name());
      InterstitialAdapter adapter = new InterstitialAdapter(opts);
      InterstitialPresenter.show(activity,
          new InterstitialPresenter.ShowRequest(adapter, InterstitialEventType.APP_ALERT));
    } else {
      Context context = AppContextHolder.get(activity);
      if (url.startsWith("activity://")) {
        String className = url.substring(11);
        Class cls = null;
        try {
          cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
          e.printStackTrace();
          return;
        }
        Intent intent = new Intent(context, cls);
        startIntent(activity, intent);
      } else {
        try {
          // When no app handles the URI, a short toast appears instead of the exception.
          Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.setData(Uri.parse(url));
          startIntent(activity, intent);
        } catch (ActivityNotFoundException e) {
          Toast.makeText(context, "Couldn't open URL", Toast.LENGTH_SHORT).show();
        }
      }
    }
  }

  static void showDialog(FragmentManager fm, DialogFragment dialog, String tag) {
    FragmentTransaction ft = fm.beginTransaction();
    ft.add(dialog, tag);
    try {
      // An IllegalStateException from the commit is swallowed, and the dialog is then not shown.
      ft.commitAllowingStateLoss();
    } catch (IllegalStateException e) {
      // ignore
    }
  }
}
