/*
 * Builds an alert bar from a message and a cancel button and adds it along the bottom of an
 * activity's root layout. Clicks go to AlertCloseListener and, for clickable alerts, to
 * AlertActionListener. Those listeners share the static alertShowing flag and alertViews list with
 * this class: a click removes the tracked bars and sets the flag, so the next showAlert waits 200
 * ms and slides its bar in. AlertAnimationListener clears the flag when that slide ends. showAlert
 * does its view work in a Runnable posted to the main looper.
 */
package com.appbrain.core;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import util.AppUtil;
import util.BackgroundHelper;
import util.DensityUtil;
import model.AlertInfo;

abstract class AlertSliderManager {

  /**
   * Posting through the main looper keeps the view work on the UI thread whatever thread calls
   * showAlert.
   */
  private static final Handler mainHandler = new Handler(Looper.getMainLooper());

  @SuppressWarnings("deprecation")
  static void showAlert(final Activity activity, final AlertInfo alert) {
    // The flag is captured when showAlert is called, so the delay and the slide-in are decided
    // together. For example, after a close click: 200 ms delay plus the animation.
    final boolean animate = alertShowing;
    mainHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (activity.isFinishing()) {
          return;
        }
        ViewGroup rootGroup = AppUtil.getRootGroup(activity);
        boolean hasAlertView = false;
        if (rootGroup != null) {
          // Check if the layout already has an alert added
          for (int i = 0; i < rootGroup.getChildCount(); i++) {
            // A bar is found only among the root's direct children, by its tag; while one is
            // there, no second bar is added.
            Object tag = rootGroup.getChildAt(i).getTag();
            if (tag != null && tag.equals("appbrain.internal.AppAlertSliderManager")) {
              hasAlertView = true;
              break;
            }
          }
        }
        if (hasAlertView) {
          return;
        }

        // Choose the right color scheme
        ColorScheme colors = new AlertSliderManager.ColorScheme();
        // Theme 0 gives white text on translucent black and theme 1 black text on translucent
        // white; 0xcc in the high byte is the alpha. Any other theme leaves all three colors 0,
        // which is transparent black.
        switch (alert.getTheme()) {
          case 0:
            colors.textColor = Color.WHITE;
            colors.backgroundColor = 0xcc000000;
            colors.pressedColor = 0xcc444444;
            break;
          case 1:
            colors.textColor = Color.BLACK;
            colors.backgroundColor = 0xccffffff;
            colors.pressedColor = 0xccbbbbbb;
            break;
        }

        // The same value is the bar's minimum height and the button's width, so the button is
        // square when the bar is at its minimum height.
        int height = DensityUtil.toPx(50);

        TextView alertMessage = new TextView(activity);
        alertMessage.setPadding(DensityUtil.toPx(16), DensityUtil.toPx(4), DensityUtil.toPx(16),
            DensityUtil.toPx(4));
        alertMessage.setText(alert.getMessage());
        alertMessage.setTextColor(colors.textColor);

        TextView alertCancelButton = new TextView(activity);
        alertCancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
        alertCancelButton.setTextColor(colors.textColor);
        BackgroundHelper.getInstance().applyBackground(alertCancelButton,
            createButtonBackground(Color.TRANSPARENT, colors.pressedColor));
        alertCancelButton.setGravity(Gravity.CENTER);
        alertCancelButton.setText("\u00d7");
        alertCancelButton.setOnClickListener(new AlertCloseListener(alert));

        LinearLayout linearLayout = new LinearLayout(activity);
        // Tag the view so that an alert already shown can be found
        linearLayout.setTag("appbrain.internal.AppAlertSliderManager");
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        BackgroundHelper.getInstance().applyBackground(linearLayout,
            createButtonBackground(colors.backgroundColor, colors.pressedColor));
        linearLayout.setBaselineAligned(false);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setMinimumHeight(height);
        // Zero width with weight 1 gives the message all the width the fixed-width button leaves.
        linearLayout.addView(alertMessage,
            new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        linearLayout.addView(alertCancelButton,
            new LinearLayout.LayoutParams(height, ViewGroup.LayoutParams.MATCH_PARENT));
        if (alert.isClickable()) {
          linearLayout.setOnClickListener(new AlertActionListener(alert, activity));
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;

        if (rootGroup != null) {
          rootGroup.addView(linearLayout, layoutParams);
          // Weak references let views of a finished activity be collected; the listeners skip
          // references that have been cleared.
          if (alertViews == null) {
            alertViews = new ArrayList<WeakReference<View>>();
          }
          alertViews.add(new WeakReference<View>(linearLayout));

          if (animate) {
            // Y moves from one view height below to the bar's place over 200 ms, the reverse of
            // the listeners' slide-out.
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
            animation.setDuration(200);
            animation.setAnimationListener(new AlertAnimationListener());
            linearLayout.startAnimation(animation);
          }
        }
      }
    }, animate ? 200 : 0);
  }

  /**
   * Pressed comes first because a StateListDrawable uses the first matching entry, and the empty
   * state set matches every state.
   */
  private static Drawable createButtonBackground(int normalColor, int pressedColor) {
    StateListDrawable drawable = new StateListDrawable();
    drawable.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
    drawable.addState(new int[] {}, new ColorDrawable(normalColor));
    return drawable;
  }

  static boolean alertShowing = false;
  /**
   * Raw list of WeakReference<View> entries; the click listeners cast and clear it.
   */
  static List alertViews;

  private static final class ColorScheme {
    private int textColor;
    private int backgroundColor;
    private int pressedColor;
  }
}
