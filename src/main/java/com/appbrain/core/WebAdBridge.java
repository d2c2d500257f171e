/*
 * JavaScript bridge for an offer wall web page. setImpressionParams decodes the page's impression
 * data on the UI thread, splitting packages into offers and an installed count. getShowableOffers
 * waits up to 2300 ms for that result, returns offer ids as JSON and moves the state from STARTING
 * to SHOWN. The shared impressionBuilder gathers package names, visible index, close and duration.
 * sendImpression sends it at most once in the background and applies any config in the reply.
 * Clicks, close and offer wall requests reach the OfferWallListener on the UI thread.
 */
package com.appbrain.core;

import android.app.Activity;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.appbrain.KeepClass;

import api.AdId;
import util.AppUtil;
import util.BackgroundTask;
import util.Logger;
import util.PackageUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;

/**
 * A bridge between the offer wall web ad and our code that handles showing the ad.
 */
@SuppressWarnings("javadoc")
public class WebAdBridge implements KeepClass {
  private final proto.Impression.Builder impressionBuilder = proto.Impression.newBuilder();
  private final Activity activity;
  private final OfferWallListener listener;
  private final boolean trackTime;
  private final AdId adId;
  private long createdAtMillis;
  private long shownAtMillis;
  /**
   * Read and written from the thread calling the JavaScript methods, the UI thread and background
   * tasks.
   */
  private volatile ImpressionState impressionState = ImpressionState.STARTING;
  /**
   * Stays null until setImpressionParams delivers a result; guarded by the OffersResult.class
   * monitor.
   */
  private OffersResult offers = null;

  public WebAdBridge(Activity context, boolean trackTime, OfferWallListener offerWallListener,
      AdId adId) {
    this.activity = context;
    this.listener = offerWallListener;
    this.trackTime = trackTime;
    this.adId = adId;
    this.createdAtMillis = SystemClock.elapsedRealtime();
  }

  /**
   * Base64 decode, then gunzip, then protobuf parse. A bad Base64 string throws
   * IllegalArgumentException, and bad gzip or protobuf bytes throw IOException; both give null,
   * which the caller records as impression id "error".
   */
  private static proto.AppResponse decodeImpressionData(String impressionData) {
    try {
      // Decode the string.
      byte[] compressed = Base64.decode(impressionData, 0);
      ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(compressed);
      InputStream in = new GZIPInputStream(byteArrayInputStream);
      return proto.AppResponse.parseFrom(in);
    } catch (IOException e) {
      Logger.warn("Error decoding imp data " + e.getMessage());
      return null;
    } catch (IllegalArgumentException e) {
      Logger.warn("Error decoding imp data " + e.getMessage());
      return null;
    }
  }

  /**
   * @return True if the impression can be tracked. Impressions whose impression id is "error" or
   *         "nosend" are not tracked.
   */
  private boolean isTrackable() {
    // An impression id is required, so nothing is trackable before setImpressionParams sets one.
    return impressionState != ImpressionState.NO_TRACKING && impressionBuilder.hasImpressionId()
        && !"error".equals(impressionBuilder.getImpressionId())
        && !"nosend".equals(impressionBuilder.getImpressionId());
  }

  /**
   * Sends the impression if it is trackable and not yet sent.
   */
  final void sendImpression() {
    // Nothing is sent before getShowableOffers has moved the state past STARTING.
    if (impressionState == ImpressionState.STARTING) {
      return;
    }
    // The check and the state change share the lock, so a click and the background send cannot
    // both send.
    synchronized (this) {
      if (!isTrackable() || impressionState == ImpressionState.IMPRESSION_SENT) {
        return;
      }
      impressionState = ImpressionState.IMPRESSION_SENT;
    }
    // The duration is -1 when shownAtMillis was never set.
    if (trackTime) {
      long duration;
      if (shownAtMillis > 0) {
        duration = SystemClock.elapsedRealtime() - shownAtMillis;
      } else {
        duration = -1;
      }
      impressionBuilder.setShowDurationMillis(duration);
    }
    final proto.Impression impression = impressionBuilder.build();
    // The network call runs in the background. Any exception gives null, so no config update
    // happens.
    new BackgroundTask() {

      private proto.ImpressionResponse fetchImpression() {
        try {
          return AdServerClient.getInstance().sendImpression(impression);
        } catch (Exception e) {
          e.printStackTrace();
          return null;
        }
      }

      @Override
      protected final Object doInBackground() {
        return fetchImpression();
      }

      @Override
      protected final void onPostExecute(Object result) {
        proto.ImpressionResponse response = (proto.ImpressionResponse) result;
        if (response != null && response.hasConfig()) {
          Config.Holder.INSTANCE.update(response.getConfig());
        }
      }
    }.execute(new Void[0]);
  }

  @JavascriptInterface
  public void appClicked(final String url, final String pkg, final String title,
      final String desc, final int index) {
    AppUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        // Only trackable clicks send the impression and are recorded. The listener and the offer
        // launch run either way.
        boolean trackable = isTrackable();
        if (trackable) {
          sendImpression();
          OfferClickTracker.getInstance().onClick(pkg, title, desc);
          Config.Holder.INSTANCE.onOfferClicked();
        }
        listener.onOfferClicked();
        OfferLauncher.open(activity, url,
            new OfferLauncher.ClickInfo(trackable, pkg, title, desc, index));
      }
    });
  }

  @JavascriptInterface
  public void close() {
    AppUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        impressionBuilder.markClosed();
        listener.onCloseRequested();
      }
    });
  }

  @JavascriptInterface
  public void debugLog(String s) {
  }

  @JavascriptInterface
  public String getAdIdString() {
    // No ad id gives an empty string.
    return adId == null ? "" : adId.toString();
  }

  @JavascriptInterface
  public int getSdkVersion() {
    return 200;
  }

  /**
   * Gets all offers that can be shown to the user and returns them as json.
   */
  @SuppressWarnings("unchecked")
  @JavascriptInterface
  public String getShowableOffers() {
    // Only the first call returns offers; later calls get "false" at once.
    if (impressionState != ImpressionState.STARTING) {
      return "false";
    }

    final long timeout = 2300;
    long startMillis = SystemClock.elapsedRealtime();

    // Wait at most the timeout for setImpressionParams() to deliver the offers.
    synchronized (OffersResult.class) {
      while (offers == null) {
        // The remaining wait is measured from the start, so wakeups do not extend it; woken 1000
        // ms in, it waits 1300 more.
        long waitMillis = timeout + startMillis - SystemClock.elapsedRealtime();
        if (waitMillis <= 0) {
          break;
        }
        try {
          OffersResult.class.wait(waitMillis);
        } catch (InterruptedException e) {
          // Ignore interruptions.
        }
      }
    }
    OffersResult ci = offers;
    Config.Holder.INSTANCE.onOffersRequested();
    String resultJson;
    // On a timeout or a decode failure the impression lists "ALL" and the page gets "false", yet
    // the state still becomes SHOWN.
    if (ci == null || !ci.valid) {
      impressionBuilder.addPackageName("ALL");
      resultJson = "false";
    } else {
      impressionBuilder.addAllPackageNames(ci.offerNames);
      impressionBuilder.setHiddenCount(ci.hiddenCount);
      JSONArray result = new JSONArray();
      for (String id : (List<String>) ci.offerIds) {
        result.put(id);
      }
      // If we get here, the offer wall is going to show.
      resultJson = result.toString();
    }
    shownAtMillis = SystemClock.elapsedRealtime();
    impressionState = ImpressionState.SHOWN;
    // Without time tracking the impression goes out now. With it, sending waits for a later
    // sendImpression call so the duration can be measured.
    if (!trackTime && isTrackable()) {
      BackgroundTask.runInBackground(new Runnable() {

        @Override
        public void run() {
          sendImpression();
        }
      });
    }
    return resultJson;
  }

  @JavascriptInterface
  public boolean openInBrowser(final String url) {
    return !OfferLauncher.openUri(activity, Uri.parse(url));
  }

  @SuppressWarnings("unchecked")
  @JavascriptInterface
  public void setImpressionParams(final String params) {
    final long now = SystemClock.elapsedRealtime();
    AppUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        proto.AppResponse data = decodeImpressionData(params);

        OffersResult oi = new OffersResult();
        // Installed packages count as hidden. For others, the name and the category at the same
        // index are kept; packages [a, b] with a installed give hiddenCount 1, names [b] and ids
        // [category 1].
        if (data == null) {
          impressionBuilder.setImpressionId("error");
          oi.valid = false;
        } else {
          impressionBuilder.setImpressionId(data.getImpressionId());
          for (int i = 0; i < data.getPackageNameCount(); i++) {
            String appName = data.getPackageName(i);
            if (PackageUtil.isInstalled(appName)) {
              oi.hiddenCount++;
            } else {
              oi.offerNames.add(appName);
              oi.offerIds.add(data.getCategory(i));
            }
          }
        }
        // Set the result.
        synchronized (OffersResult.class) {
          // notifyAll wakes getShowableOffers waiting on the same monitor.
          offers = oi;
          OffersResult.class.notifyAll();
        }
      }
    });
  }

  public void setNoTracking() {
    impressionState = ImpressionState.NO_TRACKING;
  }

  @JavascriptInterface
  public void setVisibleAppIndex(final int index) {
    AppUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        // Keeps the highest index reported; 3 then 1 leaves 3.
        if (!impressionBuilder.hasVisibleAppIndex()
            || index > impressionBuilder.getVisibleAppIndex()) {
          impressionBuilder.setVisibleAppIndex(index);
        }
      }
    });
  }

  @JavascriptInterface
  public void showOfferWall() {
    AppUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        listener.onOfferWallRequested();
      }
    });
  }

  @JavascriptInterface
  public void startDebugLog() {
  }

  public interface OfferWallListener {
    void onCloseRequested();

    void onOfferWallRequested();

    void onOfferClicked();
  }

  private enum ImpressionState {
    STARTING, SHOWN, IMPRESSION_SENT, NO_TRACKING,
  }

  /**
   * valid stays true unless decoding failed; the lists hold package names and matching ids.
   */
  static class OffersResult {
    List offerNames = new ArrayList();
    List offerIds = new ArrayList();
    int hiddenCount;
    boolean valid = true;
  }
}
