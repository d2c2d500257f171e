/*
 * Decides whether to show an interstitial for a triggering event type; one synchronized singleton
 * rate-limits the attempts. maybeShow loads the event definitions from the "actintevts" config,
 * adjusted by the user-comeback preference. It then tries each event that matches the requested
 * type and filter, in stored order, until one is shown. Each attempt builds display options and
 * placement settings from the event, with defaults for missing fields, then preloads and shows
 * through a fresh InterstitialShower.
 */
package com.appbrain.core;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;

import api.DisplayOptions;
import api.DisplayOptions.DisplayType;
import api.SdkOptions.InterstitialMode;
import data.EventList;
import data.InterstitialEventType;
import data.OfferEvent;
import data.OfferEvent.EventBuilder;
import proto.AdConfig.DisplaySettings;
import data.OfferEvent.EventType;
import com.google.protobuf.InvalidProtocolBufferException;
import util.AppLogger;
import util.CoreServices;
import util.Preferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Manages showing an interstitial.
 */
public class InterstitialManager {
  /**
   * Starting at Long.MIN_VALUE makes the first 2-second throttle check pass.
   */
  private long lastShownMillis = Long.MIN_VALUE;
  /**
   * When false, maybeShow returns immediately.
   */
  private boolean enabled = true;

  private InterstitialManager() {
  }

  /**
   * Checks if there is an event that matches the filter and the given type,
   * then shows an interstitial if that is the case.
   */
  final synchronized void maybeShow(
      Context context,
      EventType type,
      EventFilter filter) {
    if (!enabled) {
      return;
    }
    // Throttles to one show per 2000 ms. Example: shown at 5000 ms, a call at 6500 ms sees 5000 >
    // 4500 and returns; a call at 7100 ms sees 5000 > 5100 false and proceeds.
    if (lastShownMillis > SystemClock.elapsedRealtime() - 2000) {
      return;
    }
    for (OfferEvent event : (List<OfferEvent>) loadEligibleEvents()) {
      if (event.getType() != type) {
        continue;
      }
      if (!filter.matches(event)) {
        continue;
      }
      DisplayOptions displayOptions = new DisplayOptions();
      boolean requestInternet = event.getRequestInternet();
      displayOptions.setRequestInternet(requestInternet);
      // Display type 1 maps to fullscreen and 2 to dialog; any other value leaves the
      // DisplayOptions default.
      if (event.hasDisplayType()) {
        if (event.getDisplayType() == 1) {
          displayOptions.setDisplayType(DisplayType.FULLSCREEN);
        } else if (event.getDisplayType() == 2) {
          displayOptions.setDisplayType(DisplayType.DIALOG);
        }
      }

      DisplaySettings placement = event.hasPlacement() ? event.getPlacement()
          : DefaultSettings.createInterstitialSettings();
      DisplaySettings offerwallPlacement = event.hasOfferwallPlacement()
          ? event.getOfferwallPlacement()
          : DefaultSettings.createOfferwallSettings();
      double showInterstitialPassedSeconds = event.hasPassedSeconds() ? event.getPassedSeconds()
          : InterstitialPresenter.getDefaultPassedSeconds();

      // Only activity-started and user-comeback events have a mapping; other types log a warning
      // and are shown with a null event type.
      InterstitialEventType interstitialEventType = null;
      switch (event.getType()) {
        case ACTIVITY_STARTED:
          interstitialEventType = InterstitialEventType.ACTIVITY_STARTED_INTERSTITIAL_EVENT;
          break;
        case USER_COMEBACK:
          interstitialEventType = InterstitialEventType.USER_COMEBACK_INTERSTITIAL_EVENT;
          break;
        default:
          AppLogger.warn(
              "Missing OfferWallSource for InterstitialEventType " + event.getType());
      }
      InterstitialShower interstitialShower = new InterstitialShower(
          new InterstitialAdapter(displayOptions),
          placement,
          null,
          null,
          false);
      interstitialShower.preload(context);
      boolean shown = interstitialShower.show(
          context,
          offerwallPlacement,
          showInterstitialPassedSeconds,
          interstitialEventType);
      // The first successful show records the time for the throttle and ends the loop; failed
      // attempts fall through to the next matching event.
      if (shown) {
        lastShownMillis = SystemClock.elapsedRealtime();
      }
      if (shown) {
        break;
      }
    }
  }

  /**
   * Loads the stored interstitial events and applies the user comeback setting to them.
   */
  private static List loadEligibleEvents() {
    List events = new ArrayList<>();
    String eventsString = Config.Holder.INSTANCE.getString("actintevts", null);
    if (eventsString != null) {
      try {
        EventList list = EventList.parseFrom(Base64.decode(eventsString, Base64.URL_SAFE));
        events.addAll(list.getEventsList());
      } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
        // The stored value could not be parsed; ignore it.
      }
    }

    Preferences prefs = CoreServices.getInstance().getPreferences();
    // The preference holds the enum ordinal; when it is absent, FROM_DASHBOARD is used.
    InterstitialMode ivConfig = InterstitialMode.values()[prefs.getInt("usrcmbtr_conf",
        InterstitialMode.FROM_DASHBOARD.ordinal())];
    switch (ivConfig) {
      // ON guarantees exactly one synthetic comeback event when the stored list has none; existing
      // comeback events are kept as they are.
      case ON:
        boolean haveComeback = false;
        for (OfferEvent e : (List<OfferEvent>) events) {
          if (e.getType() == EventType.USER_COMEBACK) {
            haveComeback = true;
            break;
          }
        }
        if (!haveComeback) {
          EventBuilder event = OfferEvent.newBuilder();
          event.setSource(OfferEvent.EventSource.newBuilder().build());
          event.setType(EventType.USER_COMEBACK);
          event.setName("event_user_comeback");
          event.applyDefaults();
          events.add((OfferEvent) event.build());
        }
        break;
      // OFF strips every comeback event, including ones delivered by the config.
      case OFF:
        for (Iterator i = events.iterator(); i.hasNext(); ) {
          OfferEvent e = (OfferEvent) i.next();
          if (e.getType() == EventType.USER_COMEBACK) {
            i.remove();
          }
        }
        break;
      case FROM_DASHBOARD:
        // Just use the stored events as-is, nothing to do.
        break;
      default:
        AppLogger.error("Unhandled config: " + ivConfig);
        break;
    }

    return events;
  }

  /**
   * Lazy holder idiom: the instance is created when InstanceHolder is first accessed, and JVM
   * class initialization makes that creation thread-safe.
   */
  public static InterstitialManager getInstance() {
    return InstanceHolder.instance;
  }

  private abstract static class InstanceHolder {
    private static final InterstitialManager instance = new InterstitialManager();
  }

  /** Interface to allow filtering which events are shown. */
  public interface EventFilter {
    /**
     * Returns whether an event matches the filter.
     */
    boolean matches(OfferEvent event);
  }
}
