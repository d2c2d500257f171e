package com.appbrain.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import util.AppUtil;
import util.Logger;

/**
 * Helper for showing alert dialogs.
 */
@SuppressWarnings("javadoc")
public abstract class AlertDialogHelper {
  /**
   * A fragment that displays a message and one or two buttons to dismiss the
   * message or perform some action. The message is passed as an arg encoded in
   * protocol buffers.
   */
  public static final class AlertDialogFragment extends DialogFragment {
    private proto.AppAlert alert;

    public static void show(FragmentManager fm, proto.AppAlert alert) {
      Bundle args = new Bundle();
      // The alert is stored as bytes in the arguments, so it is kept when the fragment is
      // recreated.
      args.putByteArray("Alert", alert.toByteArray());
      AlertDialogFragment frag = new AlertDialogFragment();
      frag.setArguments(args);
      // The tag depends on the alert id, so ShowAlertRunnable can find a dialog already showing
      // for this alert.
      AlertUtils.showDialog(fm, frag, dialogTag(alert));
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
      super.onCancel(dialog);
      // Dialog is dismissed if it is canceled.
      AlertTracker.onAlertResult(alert, false);
    }

    @SuppressWarnings("deprecation")
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
      try {
        // If parsing fails, alert stays null and the message calls below fail.
        alert = proto.AppAlert.parseFrom(getArguments().getByteArray("Alert"));
      } catch (InvalidProtocolBufferException e) {
        // Ignore errors like this. Alert will be null.
      }
      Activity context = getActivity();
      proto.AppAlert message = alert;
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setMessage(message.getMessage());
      if (message.getShowCancel()) {
        // Show yes and no.
        String buttonText;
        if (!TextUtils.isEmpty(message.getCancelText())) {
          buttonText = message.getCancelText();
        } else {
          // Falls back to the platform's "Cancel" label when the alert has no cancel text.
          buttonText = context.getString(android.R.string.cancel);
        }
        builder.setNegativeButton(buttonText,
            new NegativeClickListener(message));
        builder.setPositiveButton(AlertUtils.getButtonText(context, message),
            new PositiveClickListener(message, context));
      } else {
        // Show only yes: it accepts the alert as the positive button does.
        builder.setNeutralButton(AlertUtils.getButtonText(context, message),
            new PositiveClickListener(message, context));
      }
      return builder.create();
    }

    @Override
    public final void onResume() {
      super.onResume();
      // Close the dialog if the alert should no longer be shown.
      if (!AlertTracker.shouldShow(alert)) {
        dismiss();
      }
    }
  }

  static final class NegativeClickListener implements
      DialogInterface.OnClickListener {
    final proto.AppAlert alert;

    NegativeClickListener(proto.AppAlert alert) {
      this.alert = alert;
    }

    @Override
    public final void onClick(DialogInterface dialog,
        int whichButton) {
      AlertTracker.onAlertResult(alert, false);
    }
  }

  /**
   * Listener for positive clicks.
   */
  static final class PositiveClickListener implements
      DialogInterface.OnClickListener {
    final proto.AppAlert alert;
    final Activity context;

    PositiveClickListener(proto.AppAlert alert, Activity context) {
      this.alert = alert;
      this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog,
        int whichButton) {
      AlertTracker.onAlertResult(alert, true);
      AlertUtils.handleAction(context, alert.getAction(), alert.getActionParam());
    }
  }

  /**
   * Listener for neutral clicks.
   */
  static final class NeutralClickListener implements DialogInterface.OnClickListener {
    final proto.AppAlert alert;

    NeutralClickListener(proto.AppAlert alert) {
      this.alert = alert;
    }

    @Override
    public final void onClick(DialogInterface dialog,
        int whichButton) {
      // A neutral click only acknowledges the alert, so it is recorded as not accepted and runs no
      // action.
      AlertTracker.onAlertResult(alert, false);
    }
  }

  /**
   * Runnable that shows an alert dialog unless the activity is finishing or the
   * dialog is already shown.
   */
  static final class ShowAlertRunnable implements Runnable {
    final Activity activity;
    final proto.AppAlert alert;

    ShowAlertRunnable(Activity activity, proto.AppAlert alert) {
      this.activity = activity;
      this.alert = alert;
    }

    @Override
    public final void run() {
      if (AppUtil.isFinishing(activity)) {
        return;
      }
      FragmentManager fm = activity.getFragmentManager();
      try {
        // Runs pending transactions first, so a dialog added just before is seen by the tag lookup
        // and not shown twice.
        fm.executePendingTransactions();
      } catch (RuntimeException e) {
        // Don't show the alert if the pending transactions fail.
        Logger.error("appalertdialog executept", e);
        return;
      }
      Fragment f = fm.findFragmentByTag(dialogTag(alert));
      // Only shows the alert when no dialog with this alert's tag exists.
      if (f == null) {
        AlertDialogFragment.show(fm, alert);
      }
    }
  }

  static String dialogTag(proto.AppAlert alert) {
    return "appbrain.internal.AppAlertDialogManager" + alert.getId();
  }
}
