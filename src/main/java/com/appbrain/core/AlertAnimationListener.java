/*
 * Clears the shared AlertSliderManager.alertShowing flag when the slide-in it is attached to ends,
 * so the next showAlert adds its bar at once and without animation.
 */
package com.appbrain.core;

import static com.appbrain.core.AlertSliderManager.alertShowing;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

final class AlertAnimationListener implements AnimationListener {
  @Override
  public void onAnimationEnd(Animation animation) {
    alertShowing = false;
  }

  @Override
  public void onAnimationRepeat(Animation animation) {}

  @Override
  public void onAnimationStart(Animation animation) {}
}
