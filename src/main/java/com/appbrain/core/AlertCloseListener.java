/*
 * Dismisses the alert bar when its cancel button is tapped. It removes each still-referenced alert
 * view that has a parent, sliding visible ones down, and empties the shared alertViews list. It
 * then sets alertShowing and records the dismissal; unlike AlertActionListener, it starts no
 * action.
 */
package com.appbrain.core;

import static com.appbrain.core.AlertSliderManager.alertShowing;
import static com.appbrain.core.AlertSliderManager.alertViews;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.lang.ref.WeakReference;
import java.util.List;

import model.AlertInfo;

final class AlertCloseListener implements OnClickListener {
  final AlertInfo alert;

  AlertCloseListener(AlertInfo alert) {
    this.alert = alert;
  }

  @Override
  public void onClick(View view) {
    if (alertViews != null) {
      for (WeakReference<View> wr : (List<WeakReference<View>>) alertViews) {
        View v = wr.get();
        if (v != null) {
          // Stops a pending slide-in before the slide-out starts.
          if (v.getAnimation() != null) {
            v.getAnimation().cancel();
          }
          if (v.getParent() != null) {
            if (v.isShown()) {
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
    // false tells the tracker this was a dismissal, not the action click.
    AlertTracker.track(alert, false);
  }
}
