/*
 * Provides the base for SDK screens plus a controller that drives one screen through its host's
 * lifecycle and reports created, failed and dismissed events for the host's "aid" argument.
 * ScreenController.create asks InterstitialPresenter for a screen and builds its view. On any
 * failure it returns a placeholder view and clears the screen, so later lifecycle calls either
 * close the host (onResume) or do nothing. The static decorateView wraps a screen view in an
 * optional background or border frame, rounds its corners and adds padding that depends on the
 * screen size.
 */
package com.appbrain.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import api.SdkOptions.BorderStyle;
import util.AppLogger;
import util.AppUtil;
import util.BackgroundHelper;
import util.DensityUtil;
import util.ScreenCallback;

/**
 * Base class for the screens that are shown by the SDK.
 */
public abstract class BaseScreen {

  /**
   * When non-null, getStrokeColor returns this instead of the ConfigValues border color.
   */
  private static volatile Integer cachedStrokeColor;
  /**
   * When non-null, getBorderStyle returns this instead of the ConfigValues border style.
   */
  private static volatile BorderStyle cachedBorderStyle;
  /**
   * When non-zero, decorateView frames the view with this background resource and skips the border
   * and corner handling entirely.
   */
  private static volatile int layoutBackgroundRes;
  /**
   * Invoked with the screen only on an initial creation (no saved state), not on recreation.
   */
  private static ScreenCallback screenCreatedListener;

  private final ScreenHost host;
  private final Context context;
  /**
   * Set once a dismissal has been reported or markClosed was called; the controller checks it so
   * DISMISSED goes out at most once per screen.
   */
  private boolean closed;

  /**
   * Returns -1 when the arguments carry no "aid"; ScreenEvents.dispatchEvent ignores id -1, so
   * such screens report no events.
   */
  private static int readAid(ScreenHost sh) {
    return sh.getArguments().getInt("aid", -1);
  }

  protected BaseScreen(ScreenHost host) {
    this.host = host;
    context = InterstitialPresenter.createContext(host.getActivity());
    // The result is discarded. Because this runs from the base constructor, a subclass
    // getScreenName executes before the subclass's own fields are initialized and must not depend
    // on them.
    getScreenName();
  }

  /**
   * Creates or recreates the view optionally from a previously saved state. If the state is null
   * this is considered the initial creation, otherwise the view is being recreated.
   */
  protected abstract View createView(Bundle arg, Bundle savedState);

  /**
   * @return whether the screen always counts as alive.
   */
  protected boolean isPersistent() {
    return false;
  }

  protected void onResume() {
  }

  protected void onPause() {
  }

  protected void onStop() {
  }

  /**
   * Whether the screen counts as alive for a while after it was created.
   */
  protected boolean hasTimeout() {
    return false;
  }

  protected void onSaveState(Bundle outState) {
  }

  /**
   * Return the view that contains the dynamic content.
   *
   * @return view or null.
   */
  protected View getCustomView() {
    return null;
  }

  protected abstract String getScreenName();

  protected final int getAid() {
    return readAid(host);
  }

  protected final Context getContext() {
    return context;
  }

  protected final Activity getHostActivity() {
    return host.getActivity();
  }

  /**
   * Closes the host only when it reports itself as not active.
   */
  protected void closeIfNotFinished() {
    if (!host.isActive()) {
      host.close();
    }
  }

  /** Prevents the dismissed event from being reported for this screen. */
  protected final void markClosed() {
    closed = true;
  }

  protected final boolean isHostActive() {
    return host.isActive();
  }

  protected final boolean isHostShowing() {
    return host.isShowing();
  }

  /**
   * ScreenController manages the lifecycle of a screen for its host.
   */
  public static final class ScreenController {
    /**
     * Null when creation failed or the host was already destroyed; every lifecycle method below
     * checks for this.
     */
    private BaseScreen screen;
    /**
     * elapsedRealtime at first creation, restored from saved state, so the alive window in
     * isScreenAlive is not restarted by recreation.
     */
    private long startTime;
    private ScreenHost host;

    /**
     * Reports CREATION_FAILED to the listener for this aid, then falls back to an empty
     * placeholder view.
     */
    private View createFailedView() {
      ScreenEvents.dispatchEvent(readAid(host), ScreenEvents.ScreenEvent.CREATION_FAILED);
      return createEmptyView();
    }

    private View createEmptyView() {
      // Clearing the screen makes the later lifecycle calls take their no-screen paths.
      screen = null;
      return new View(host.getActivity());
    }

    public final View create(ScreenHost sh, Bundle savedInstanceState) {
      host = sh;

      // The host is stored before this check so that onResume can still close it.
      if (!DeviceState.getInstance().isSdkEnabled()) {
        // Still return a view while the SDK is disabled; the creation is reported as failed.
        return createFailedView();
      }

      // A destroyed host gets a placeholder without any failure event.
      if (sh.isDestroyed()) {
        return createEmptyView();
      }

      screen = InterstitialPresenter.createScreen(sh);
      if (screen == null) {
        return createFailedView();
      }

      View view = null;
      try {
        // An exception from createView is logged and then handled the same way as a null view.
        view = screen.createView(sh.getArguments(), savedInstanceState);
      } catch (Exception e) {
        AppLogger.exception("Creating AppBrainScreen", e);
      }

      if (view == null) {
        // Creating the view failed.
        return createFailedView();
      }

      // A null state marks first creation; only then are the start time, the created listener and
      // the CREATED event produced.
      if (savedInstanceState == null) {
        startTime = SystemClock.elapsedRealtime();
        if (screenCreatedListener != null) {
          screenCreatedListener.accept(screen);
        }
        ScreenEvents.dispatchEvent(readAid(sh), ScreenEvents.ScreenEvent.CREATED);
      } else {
        startTime = savedInstanceState.getLong("StartTime");
      }
      return view;
    }

    public final void saveState(Bundle outState) {
      // "StartTime" is written into the same bundle that is passed to onSaveState, so subclasses
      // should not use that key.
      outState.putLong("StartTime", startTime);
      if (screen != null) {
        screen.onSaveState(outState);
      }
    }

    /**
     * Persistent wins over the timeout check. Example with the default "bbt" of 3000 ms: created
     * at 10000 ms and checked at 12500 ms gives 2500 < 3000, so true; checked at 13000 ms it gives
     * false.
     */
    public final boolean isScreenAlive() {
      if (screen != null) {
        if (screen.isPersistent()) {
          return true;
        }
        if (screen.hasTimeout()) {
          long timePassed = SystemClock.elapsedRealtime() - startTime;
          long timeLimit = Config.Holder.INSTANCE.getInt("bbt", 3000);
          return timePassed < timeLimit;
        }
      }
      return false;
    }

    public final void onResume() {
      // A missing screen is expected only when the SDK is disabled; otherwise the check logs. The
      // host is closed in either case.
      if (screen == null) {
        // No screen was created; close the host.
        AppLogger.check(!DeviceState.getInstance().isSdkEnabled(),
            "Resume AppBrainScreen without screen set while SDK " + "enabled");
        host.close();
        return;
      }

      String tag = screen.getScreenName();
      screen.onResume();
    }

    public final void onPause() {
      if (screen != null) {
        // Dismissal is reported only while the host is active; the closed flag keeps onStop and
        // onDestroy from reporting it again.
        if (!screen.closed && screen.isHostActive()) {
          screen.closed = true;
          ScreenEvents.dispatchEvent(readAid(screen.host), ScreenEvents.ScreenEvent.DISMISSED);
        }

        String tag = screen.getScreenName();
        screen.onPause();
      }
    }

    /**
     * Unlike onPause and onStop, this has no matching subclass hook; it only ensures that the
     * dismissal gets reported.
     */
    public final void onDestroy() {
      if (screen != null) {
        if (!screen.closed && screen.isHostActive()) {
          screen.closed = true;
          ScreenEvents.dispatchEvent(readAid(screen.host), ScreenEvents.ScreenEvent.DISMISSED);
        }
      }
    }

    public final void onStop() {
      if (screen != null) {
        if (!screen.closed && screen.isHostActive()) {
          screen.closed = true;
          ScreenEvents.dispatchEvent(readAid(screen.host), ScreenEvents.ScreenEvent.DISMISSED);
        }

        String tag = screen.getScreenName();
        screen.onStop();
      }
    }

    /**
     * Null when there is no screen or the screen has no custom view.
     */
    public final View getView() {
      return screen == null ? null : screen.getCustomView();
    }
  }

  public interface ScreenHost {
    Bundle getArguments();

    Activity getActivity();

    boolean isShowing();

    boolean isDestroyed();

    boolean isActive();

    void close();
  }

  /**
   * Decorates screen view based on the currently set style in ConfigValues.
   */
  public static View decorateView(View v) {
    // 288 dp minimum width applies to the inner view before any wrapping.
    v.setMinimumWidth(DensityUtil.dpToPx(288.0f));
    FrameLayout frameLayout = null;
    if (layoutBackgroundRes != 0) {
      frameLayout = new FrameLayout(v.getContext());
      frameLayout.setBackgroundResource(layoutBackgroundRes);
      frameLayout.addView(v, ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);
    } else {
      BorderStyle borderStyle = getBorderStyle(v.getContext());
      if (borderStyle != null && borderStyle != BorderStyle.NONE) {
        int borderColor = getStrokeColor(v.getContext());
        // The margin equals the stroke width so the view sits inside the border. The corner radius
        // is a quarter of the stroke, e.g. an 8 px stroke gives a 2 px radius.
        int stroke = DensityUtil.dpToPx(borderStyle.widthDp);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(stroke, stroke, stroke, stroke);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(stroke, borderColor);
        drawable.setCornerRadius(stroke / 4f);
        frameLayout = new FrameLayout(v.getContext());
        BackgroundHelper.getInstance().setBackground(frameLayout, drawable);
        frameLayout.addView(v, params);
      }
    }

    if (frameLayout != null) {
      v = frameLayout;
    } else {
      // Without a frame, the view's own background gets rounded corners; for a LayerDrawable, only
      // its first layer is inspected.
      Drawable bgDrawable = v.getBackground();
      if (bgDrawable instanceof LayerDrawable && ((LayerDrawable) bgDrawable)
          .getNumberOfLayers() > 0) {
        bgDrawable = ((LayerDrawable) bgDrawable).getDrawable(0);
      }
      // A flat color cannot take a corner radius, so it is replaced by a GradientDrawable of the
      // same color. In the layer case this replaces the whole background with that single color.
      if (bgDrawable instanceof ColorDrawable) {
        // Convert a color drawable to a gradient drawable to get rounded corners.
        int c = ((ColorDrawable) bgDrawable).getColor();
        bgDrawable = new GradientDrawable();
        ((GradientDrawable) bgDrawable).setColor(c);
        BackgroundHelper.getInstance().setBackground(v, bgDrawable);
      }
      if (bgDrawable instanceof GradientDrawable) {
        ((GradientDrawable) bgDrawable).setCornerRadius(DensityUtil.dpToPx(2.0f));
      }
    }

    // Padding depends on the screen size.
    float dpPadding = AppUtil.isLargeScreen(v.getContext()) ? 32
        : v.getContext().getResources().getConfiguration().smallestScreenWidthDp >= 360 ? 16 : 8;
    // Example: a screen that is not large with smallestScreenWidthDp 400 gets 16 dp padding; at
    // 320 it gets 8 dp. Large screens always get 32 dp.
    int padding = DensityUtil.dpToPx(dpPadding);

    // Padding goes on the wrapper returned by InterstitialPresenter, not on the decorated view
    // itself.
    View wrapper = InterstitialPresenter.wrapView(v);
    wrapper.setPadding(padding, padding, padding, padding);
    return wrapper;
  }

  /**
   * May return null, which decorateView treats like NONE (no border).
   */
  private static BorderStyle getBorderStyle(Context ctx) {
    if (cachedBorderStyle != null) {
      return cachedBorderStyle;
    }
    return ConfigValues.getInstance().getBorderStyle();
  }

  private static int getStrokeColor(Context ctx) {
    if (cachedStrokeColor != null) {
      return cachedStrokeColor;
    }
    return ConfigValues.getInstance().getBorderColor();
  }
}
