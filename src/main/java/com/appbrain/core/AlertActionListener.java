/*
 * Handles a click on a clickable alert bar. It removes each alert view still referenced in
 * AlertSliderManager.alertViews that has a parent, sliding visible ones down first, then empties
 * that list. It then sets the shared alertShowing flag, records the click through AlertTracker and
 * passes the alert's action URL and type to AlertUtils.handleAction.
 */
package com.appbrain.core;

import static com.appbrain.core.AlertSliderManager.alertShowing;
import static com.appbrain.core.AlertSliderManager.alertViews;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.lang.ref.WeakReference;
import java.util.List;

import model.AlertInfo;

final class AlertActionListener implements OnClickListener {
  final AlertInfo alert;
  final Activity activity;

  AlertActionListener(AlertInfo alert, Activity activity) {
    this.alert = alert;
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // alertViews is created only when showAlert adds its first bar, so it is null before that.
    if (alertViews != null) {
      for (WeakReference<View> wr : (List<WeakReference<View>>) alertViews) {
        View v = wr.get();
        if (v != null) {
          // Cancels a running slide-in so the slide-out started below replaces it.
          if (v.getAnimation() != null) {
            v.getAnimation().cancel();
          }
          if (v.getParent() != null) {
            if (v.isShown()) {
              // Y moves from 0 to 1 times the view's own height over 200 ms, so the bar slides
              // down by its full height.
              Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                  Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                  Animation.RELATIVE_TO_SELF, 1);
              animation.setDuration(200);
              v.startAnimation(animation);
            }
            ((ViewGroup) v.getParent()).removeView(v);
          }
        }
      }
      alertViews.clear();
    }

    // The next alert slides in after a short delay
    alertShowing = true;
    // true marks an action click; AlertCloseListener passes false for a dismissal.
    AlertTracker.track(alert, true);
    // handleAction returns at once when the URL is empty.
    AlertUtils.handleAction(activity, alert.getActionUrl(), alert.getActionType());
  }
}
