/*
 * Drives one interstitial through a state machine of closed, preloading, preloaded, scheduled and
 * showing states, deciding when to load, when to defer and when to show. Public preload and show
 * calls, the delayed preload runnable and events from the wrapped listener all change the state
 * under the object's lock. Each listener event is ignored unless it comes from the current wrapped
 * listener, so callbacks from a replaced listener have no effect. Two static backoffs, one for
 * no-fill and one for load errors, keyed by ad id, delay both loads and shows. Accepted shows are
 * posted as a ShowTask.
 */
package com.appbrain.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import api.AdId;
import api.InterstitialListener;
import mediation.MediationManager;
import mediation.MediationSession;
import proto.AdConfig;
import proto.EventType;
import util.AppLogger;
import util.AppUtil;

public class InterstitialShower {
  /**
   * Static, so no-fill and error backoff state is shared by every instance; each backoff is
   * queried and updated with the ad id of the current options.
   */
  private static final Backoff noFillBackoff = new Backoff();
  private static final Backoff errorBackoff = new Backoff();

  private enum State {
    /**
     * Showable, currently not preloading.
     */
    CLOSED,
    /**
     * Currently preloading, no pending preload.
     */
    PRELOADING,
    /**
     * Preloaded, can show now.
     */
    PRELOADED,
    /**
     * Scheduled a preload for later time.
     */
    PRELOAD_SCHEDULED,
    /**
     * Currently showing, a preload request becomes a pending one.
     */
    SHOWING,
    /**
     * Currently showing an interstitial that was not preloaded.
     */
    SHOWING_WITHOUT_PRELOAD,
    /**
     * Set when a new preload requested while we are showing.
     */
    SHOWING_WITH_PENDING_PRELOAD
  }

  private final AdConfig.DisplaySettings adSettings;
  /**
   * The original options, restored on each preload.
   */
  private final InterstitialAdapter defaultOptions;
  // This is the current, possibly modified, options, e.g. with custom analytics.
  private InterstitialAdapter options;
  private final InterstitialListener listener;
  private final Runnable onReady;
  private MediationSession mediatedAd;
  private long lastLoadTime;
  private final boolean mediating;
  private Activity activity;
  private boolean preloadRequested;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Runnable preloadRunnable = new Runnable() {
    @Override
    public final void run() {
      onScheduledPreload();
    }
  };
  // Listener wrapping the caller's listener, passed to mediation and the presenter.
  private InterstitialListener wrappedListener;
  private State state = State.CLOSED;

  public InterstitialShower(InterstitialAdapter options, AdConfig.DisplaySettings adSettings,
      InterstitialListener listener, Runnable onReady, boolean mediating) {
    // options starts as the same object as defaultOptions; later code swaps in tagged copies and
    // resets it to defaultOptions before each new load.
    this.options = this.defaultOptions = options;
    this.adSettings = adSettings;
    this.onReady = onReady;
    this.listener = listener;
    this.mediating = mediating;
  }

  private void setState(State state) {
    // Removing the pending preload on every transition means a scheduled preload only survives
    // while the state stays PRELOAD_SCHEDULED.
    handler.removeCallbacks(preloadRunnable);
    this.state = state;
  }

  private synchronized boolean onLoaded(InterstitialListener listener) {
    // Callbacks from an older wrapped listener are dropped, since createListener replaces the
    // field.
    if (listener != wrappedListener) {
      return false;
    }
    if (state != State.PRELOADING) {
      AppLogger.report("Unexpected state in onInterstitialLoaded: " + state);
      return false;
    }
    // Only the mediated branch of preloadInternal sets PRELOADING, so a load callback here implies
    // a mediation session.
    AppLogger.check(mediatedAd != null, "wrappedListener.onAdLoaded() should only be called when mediating");
    errorBackoff.onSuccess(options.getAdId());
    setState(State.PRELOADED);
    return true;
  }

  /**
   * Non-mediated load path, which does no loading of its own: it checks the interstitial frequency
   * and sampling rules, then marks the shower PRELOADED, creates a fresh listener, merges the tag
   * into the options, clears the no-fill backoff and posts onAdLoaded to the caller. On rejection
   * it goes through onNoFill and returns false.
   */
  private boolean preloadWithTag(String customAnalytics) {
    if (!DefaultSettings.getInstance().isInterstitialAllowed(adSettings)) {
      onNoFill();
      return false;
    }
    setState(State.PRELOADED);
    createListener();
    // The tag is appended with "&" only if it is not already contained, e.g. "a" plus
    // "not_preloaded" gives "a&not_preloaded", and a second call leaves it unchanged.
    if (!TextUtils.isEmpty(customAnalytics)
        && (options.getCustomAnalytics() == null
        || !options.getCustomAnalytics().contains(customAnalytics))) {
      String adtag = customAnalytics;
      if (!TextUtils.isEmpty(this.options.getCustomAnalytics())) {
        adtag = options.getCustomAnalytics() + "&" + adtag;
      }
      options = new InterstitialAdapter(options, adtag);
    }
    noFillBackoff.onSuccess(options.getAdId());
    if (listener != null) {
      AppUtil.post(new Runnable() {
        @Override
        public final void run() {
          listener.onAdLoaded();
        }
      });
    }
    return true;
  }

  /**
   * Posts the optional onReady callback; used after a refused show attempt and after every
   * accepted dismissal.
   */
  private void runOnClosed() {
    if (onReady != null) {
      AppUtil.post(onReady);
    }
  }

  private synchronized void onScheduledPreload() {
    // A scheduled preload firing after the state has moved on is reported and ignored.
    if (state != State.PRELOAD_SCHEDULED) {
      AppLogger.report("Unexpected state in onScheduledPreload: " + state);
      return;
    }
    // Closing first matters because preloadInternal treats PRELOAD_SCHEDULED as an existing
    // preload and would ignore the request.
    setState(State.CLOSED);
    preloadInternal();
  }

  private void setActivity(Context context) {
    Activity newActivity = AppUtil.getActivity(context);
    // The shower is meant to stay on one activity; a different one is reported but still replaces
    // the stored activity.
    AppLogger.check(activity == null || activity == newActivity,
        "InterstitialBuilder used with multiple activities");
    activity = newActivity;
  }

  private synchronized boolean onFailedToLoad(InterstitialListener listener) {
    if (listener != wrappedListener) {
      return false;
    }
    // If we are currently showing an interstitial, we should fail with dismissed instead.
    if (isShowing()) {
      Log.println(Log.WARN, "AppBrain", "Interstitial loading error while showing");
      return onDismissed(listener);
    }
    if (state != State.PRELOADING) {
      AppLogger.report("Unexpected state in onInterstitialFailedToLoad: " + state);
      return false;
    }
    AppLogger.check(mediatedAd != null,
            "wrappedListener.onAdFailedToLoad() should only be called when mediating");
    // A mediated load error feeds the error backoff, so the next preload or show waits out its
    // delay.
    errorBackoff.onFailure(options.getAdId());
    setState(State.CLOSED);
    return true;
  }

  /**
   * Returns the remaining backoff delay in milliseconds; not positive if loading is possible now.
   */
  private long getRetryDelay() {
    // Both backoffs must have expired: remaining delays of 0 and 5000 ms give 5000, so show
    // refuses and preloadInternal schedules a preload 5 seconds out.
    return Math.max(noFillBackoff.getRemainingDelay(options.getAdId()),
        errorBackoff.getRemainingDelay(options.getAdId()));
  }

  private synchronized boolean onPresented(InterstitialListener listener) {
    // True only for the current listener while showing; the check result decides whether the event
    // is forwarded.
    return listener == wrappedListener && AppLogger.check(isShowing(), "Unexpected state in onInterstitialPresented: " + state);
  }

  private void onNoFill() {
    // Creating a new listener here also destroys any mediation session, so its late callbacks are
    // ignored.
    setState(State.CLOSED);
    createListener();
    noFillBackoff.onFailure(options.getAdId());
    if (listener != null) {
      AppUtil.post(new Runnable() {
        @Override
        public final void run() {
          listener.onAdFailedToLoad(InterstitialListener.FailureReason.NO_FILL);
        }
      });
    }
  }

  private synchronized boolean onClick(InterstitialListener listener) {
    return listener == wrappedListener && AppLogger.check(isShowing(), "Unexpected state in onInterstitialClick: " + state);
  }

  private boolean isShowing() {
    return state == State.SHOWING || state == State.SHOWING_WITHOUT_PRELOAD
        || state == State.SHOWING_WITH_PENDING_PRELOAD;
  }

  private synchronized boolean onDismissed(InterstitialListener listener) {
    if (listener != wrappedListener) {
      return false;
    }
    if (!isShowing()) {
      AppLogger.report("Unexpected state in onInterstitialDismissed: " + state);
      return false;
    }
    // The previous state is saved because setState overwrites it, yet it decides whether to
    // preload right away.
    State prev = state;
    setState(State.CLOSED);
    if (prev == State.SHOWING_WITH_PENDING_PRELOAD) {
      // A preload has been requested while we were showing. Go preload now.
      preloadInternal();
    } else if (prev == State.SHOWING_WITHOUT_PRELOAD && preloadRequested) {
      Log.println(Log.WARN, "AppBrain", "Preloaded InterstitialBuilder is being reused unpreloaded, forcing preload now.");
      // Forced preload
      preloadInternal();
    }
    return true;
  }

  /**
   * Each call gives a new listener identity, which invalidates callbacks from earlier ones, and
   * destroys the current mediation session; the mediated branch therefore creates its session only
   * after this call.
   */
  private void createListener() {
    wrappedListener = new InterstitialListener() {
      @Override
      public void onAdLoaded() {
        // Each event is forwarded to the caller only when the shower accepted it.
        if (InterstitialShower.this.onLoaded(this) && listener != null) {
          listener.onAdLoaded();
        }
      }

      @Override
      public void onAdClicked() {
        if (InterstitialShower.this.onClick(this) && listener != null) {
          listener.onAdClicked();
        }
      }

      @Override
      public void onAdDismissed(boolean didShowStore) {
        if (InterstitialShower.this.onDismissed(this)) {
          if (listener != null) {
            listener.onAdDismissed(didShowStore);
          }
          // onReady runs after every accepted dismissal, even without a caller listener.
          InterstitialShower.this.runOnClosed();
        }
      }

      @Override
      public void onAdFailedToLoad(FailureReason errorName) {
        if (InterstitialShower.this.onFailedToLoad(this) && listener != null) {
          listener.onAdFailedToLoad(errorName);
        }
      }

      @Override
      public void onAdPresented() {
        if (InterstitialShower.this.onPresented(this) && listener != null) {
          listener.onAdPresented();
        }
      }
    };
    if (mediatedAd != null) {
      mediatedAd.destroy();
      mediatedAd = null;
    }
  }

  /**
   * Preloads this interstitial, unless one is already preloaded or loading.
   */
  public final synchronized void preload(Context context) {
    setActivity(context);
    preloadInternal();
  }

  /**
   * Tries to show the interstitial.
   *
   * @param context Context used for showing, should be an activity.
   * @param adSettings Settings to use for the display decision.
   * @param priority A priority for this offer.
   * @param eventType The event that caused the interstitial display.
   * @return Whether the interstitial is actually shown.
   */
  public final synchronized boolean show(Context context,
      AdConfig.DisplaySettings adSettings, double priority, EventType eventType) {
    setActivity(context);
    boolean shown = false;
    // Show refuses while a load is running or scheduled, while already showing, or while a backoff
    // delay remains; every refusal ends in runOnClosed.
    if (state == State.PRELOADING || state == State.PRELOAD_SCHEDULED) {
      Log.println(Log.INFO, "AppBrain", "Interstitial is still preloading.");
    } else if (isShowing()) {
      Log.println(Log.INFO, "AppBrain", "Interstitial is already showing.");
    } else {
      long showDelay = getRetryDelay();
      if (showDelay > 0) {
        Log.println(Log.INFO, "AppBrain", "Interstitial will be ready again in " + showDelay / 1000.0
            + " sec.");
      } else {
        boolean isPreloaded = state == State.PRELOADED;
        boolean canShow = true;
        // Without a preload, the options return to the defaults and lastLoadTime becomes 0, then a
        // tagged non-mediated preload runs at once; if that is rejected, nothing is shown.
        if (!isPreloaded) {
          Log.println(Log.INFO, "AppBrain", "Interstitial is not yet preloaded. Preloading now.");
          options = defaultOptions;
          lastLoadTime = 0;
          canShow = preloadWithTag("not_preloaded");
        }

        if (canShow) {
          AppLogger.check(wrappedListener != null, "Wrapped listener should always be initialized");
          // Mediated ads skip the offer slot check.
          boolean checkSettingsOk =
              mediatedAd != null
          || DefaultSettings.getInstance().claimOfferSlot(adSettings, lastLoadTime);
          if (checkSettingsOk) {
            shown = true;
            // The state records whether this show was preloaded, which onDismissed reads to decide
            // on a forced preload.
            setState(isPreloaded ? State.SHOWING : State.SHOWING_WITHOUT_PRELOAD);
            AppUtil.post(new ShowTask(activity, adSettings != null, options, wrappedListener,
                mediatedAd, priority, eventType));
          }
        }
      }
    }
    if (!shown) {
      runOnClosed();
    }
    return shown;
  }

  private void preloadInternal() {
    // Set on every request, including ignored ones, and never cleared.
    preloadRequested = true;
    if (state == State.PRELOADING || state == State.PRELOADED
        || state == State.PRELOAD_SCHEDULED
        || state == State.SHOWING_WITH_PENDING_PRELOAD) {
      Log.println(Log.WARN, "AppBrain", "Interstitial already preloaded, ignoring preload");
      return;
    }

    // While showing, defer the preload until the interstitial is closed.
    if (state == State.SHOWING || state == State.SHOWING_WITHOUT_PRELOAD) {
      // While showing, the request is deferred; onDismissed runs it after the interstitial closes.
      Log.println(Log.INFO, "AppBrain", "Interstitial is showing, preload is scheduled for when interstitial is closed.");
      setState(State.SHOWING_WITH_PENDING_PRELOAD);
      return;
    }
    long loadDelay = getRetryDelay();
    if (loadDelay > 0) {
      Log.println(Log.INFO, "AppBrain", "Scheduling preload in " + loadDelay / 1000.0 + " sec.");
      // The state must be set before postDelayed, since setState removes preloadRunnable and would
      // cancel the new schedule.
      setState(State.PRELOAD_SCHEDULED);
      handler.postDelayed(preloadRunnable, loadDelay);
      return;
    }
    // The load time is recorded only when a load starts here; show later passes it to
    // claimOfferSlot.
    lastLoadTime = System.currentTimeMillis();

    // The id is validated from the current options before they are reset, so a non-interstitial id
    // becomes null before the mediation lookup.
    AdId adId = InterstitialAdapter.checkAdId(options.getAdId());
    options = defaultOptions;
    if (mediating && MediationManager.getInstance().hasMediation(adId)) {
      setState(State.PRELOADING);
      createListener();
      // The session gets the new wrapped listener, so its result arrives through onLoaded or
      // onFailedToLoad.
      mediatedAd = MediationSession.create(activity, adId, wrappedListener);
      mediatedAd.load();
    } else {
      // Preload if possible
      preloadWithTag(null);
    }
  }
}
