/*
 * Drives a banner through a Host. It decides once whether and how to load, keeps a BannerSizer,
 * measures from the configured size and places the sizer's view for the current width and height
 * into the host. load either continues directly or waits for sampling in SampleCheckTask. Its
 * callbacks either build a view with BannerViewFactory or go through BannerAdProvider, whose
 * result reaches applySizer too. applySizer sets the content and finishes the load. measure and
 * measureTask keep the dimensions current and re-apply the size when they change.
 */
package com.appbrain.core;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;

import com.appbrain.AppBrainBanner;

import util.AppUtil;
import util.DensityUtil;
import util.Logger;
import common.RemoteConfig;
import util.ScreenCallback;

public final class BannerPresenter implements BannerContract {
  private final BannerContract.Host host;
  /**
   * Package-visible so SampleCheckTask can check isCustomAd.
   */
  final BannerConfig options;
  private boolean initialized;
  private boolean impressionRecorded;
  private BannerSizer sizer;
  private BannerSizer.BannerView currentView;
  private int width;
  private int height;
  /**
   * True from the start of a load until finishLoad; load calls in between are ignored.
   */
  private boolean loadPending;

  private static AppBrainBanner.BannerSize resolveSize(Context context,
      AppBrainBanner.BannerSize size) {
    // RESPONSIVE becomes LARGE on large screens and STANDARD otherwise; other sizes pass through.
    if (size == AppBrainBanner.BannerSize.RESPONSIVE) {
      if (AppUtil.isLargeScreen(context)) {
        return AppBrainBanner.BannerSize.LARGE;
      }
      return AppBrainBanner.BannerSize.STANDARD;
    }
    return size;
  }

  private void applySizer(BannerSizer s) {
    sizer = s;
    applyBannerSize();
    finishLoad();
  }

  /**
   * EXACTLY takes the spec size, AT_MOST caps the preferred size, and otherwise the preferred size
   * is used; for example, AT_MOST 300 with max 480 gives 300.
   */
  private static int resolveMeasureSpec(int measureSpec, int maxSize) {
    int mode = View.MeasureSpec.getMode(measureSpec);
    int size = View.MeasureSpec.getSize(measureSpec);
    switch (mode) {
      case View.MeasureSpec.EXACTLY:
        return size;
      case View.MeasureSpec.AT_MOST:
        return Math.min(size, maxSize);
      default:
        return maxSize;
    }
  }

  public BannerPresenter(BannerContract.Host host, BannerConfig options) {
    this.host = host;
    this.options = options;
    if (host.isAttached()) {
      DensityUtil.init(host.getContext());
    }
  }

  private void onSizeChanged() {
    int currentWidth = host.getWidth();
    int currentHeight = host.getHeight();
    // Only a real change rebuilds the view, so repeated layout passes keep the current one.
    if (width != currentWidth || height != currentHeight) {
      width = currentWidth;
      height = currentHeight;
      applyBannerSize();
    }
  }

  private void applyBannerSize() {
    // Content is cleared when there is no sizer or createView finds no view for the space.
    currentView = sizer == null ? null : sizer.createView(width, height);
    if (currentView == null) {
      // No view to show: clear the content.
      host.setContent(null, null);
      return;
    }
    // Smart banners fill the host (-1 is MATCH_PARENT); others get the last measured width and
    // height.
    if (options.isSmartBanner()) {
      host.setContent(currentView.view, new FrameLayout.LayoutParams(-1, -1));
    } else {
      host.setContent(currentView.view, new FrameLayout.LayoutParams(width, height));
    }
  }

  private void finishLoad() {
    maybeRecordImpression();
    // Visibility reports only whether a sizer exists, not whether createView made a view.
    options.notifyVisibility(sizer != null);
    loadPending = false;
  }

  private void maybeRecordImpression() {
    // Records the impression once, when a view is present and visible.
    if (!impressionRecorded && sizer != null && currentView != null && host.isVisible() &&
        !host.isAttached()) {
      impressionRecorded = true;
      ImpressionTracker.record(currentView.label);
    }
  }

  @Override
  public void load() {
    if (loadPending) {
      return;
    }
    loadPending = true;

    if (initialized) {
      finishLoad();
      return;
    }
    // The decision below runs once per presenter; later load calls only finish again.
    initialized = true;

    final ScreenCallback resultCallback = new ScreenCallback() {
      @Override
      public void accept(Object o) {
        BannerSizer response = (BannerSizer) o;
        // A null response clears smart banners; other banners fall back to a locally built view.
        if (response != null || options.isSmartBanner()) {
          applySizer(response);
        } else {
          applySizer(BannerViewFactory.create(host.getContext(), options));
        }
      }
    };
    ScreenCallback loadCallback = new ScreenCallback() {
      @Override
      public void accept(Object o) {
        boolean loadAd = (Boolean) o;
        if (loadAd) {
          // The provider path needs a non-attached host. It is taken for each smart banner,
          // otherwise with the probability in config key nbp (default 0.05); a random 0.03 would
          // take it.
          boolean networkBannerLoad = !host.isAttached() && (options.isSmartBanner()
              || Math.random() < Config.Holder.INSTANCE.getDouble("nbp", 0.05));
          Context context = host.getContext();
          // Only the smart-banner provider load keeps the raw host context; every other path wraps
          // it.
          if (!(networkBannerLoad && options.isSmartBanner())) {
            context = InterstitialPresenter.wrapContext(context);
          }

          if (networkBannerLoad) {
            BannerAdProvider.load(context, options, resultCallback);
          } else {
            applySizer(BannerViewFactory.create(context, options));
          }
        } else {
          // A declined load still calls applySizer(null), clearing the content and reporting no
          // visibility.
          applySizer(null);
        }
      }
    };
    boolean load = true;
    // Sampling applies only to non-attached, non-smart banners. Low-end devices load at once, a
    // remote value of -1 skips loading, and any other value defers to SampleCheckTask.
    if (!host.isAttached() && !options.isSmartBanner()) {
      if (DeviceState.getInstance().isLowEnd()) {
        load = true;
      } else {
        Integer backgroundSamplePercent = (Integer) RemoteConfig.getInstance().getValue();
        if (backgroundSamplePercent == -1) {
          load = false;
        } else {
          new SampleCheckTask(this, loadCallback).execute();
          return;
        }
      }
    }
    loadCallback.accept(load);
  }

  @Override
  public void refresh() {
    // After the first load, refresh only re-checks the impression.
    if (initialized) {
      // Already initialized: only check whether an impression should be recorded.
      maybeRecordImpression();
    } else if (host.isVisible() || host.isAttached()) {
      load();
    }
  }

  @Override
  public void onShown() {
    if (currentView != null) {
      currentView.onShow();
    }
  }

  @Override
  public void onHidden() {
    if (currentView != null) {
      currentView.onHide();
    }
  }

  private final Runnable measureTask = new Runnable() {
    @Override
    public void run() {
      onSizeChanged();
      maybeRecordImpression();
    }
  };

  @Override
  public void measure(int widthMeasureSpec, int heightMeasureSpec) {
    // Smart banners keep the parent's specs; other banners get exact sizes from the size configured
    // for the current orientation.
    if (!options.isSmartBanner()) {
      Context ctx = host.getContext();
      int width;
      // SMART uses ten times the LARGE values, so an AT_MOST spec below that, e.g. 1080 wide,
      // gives the parent's 1080.
      AppBrainBanner.BannerSize bannerSize = ctx.getResources().getConfiguration().orientation
          == Configuration.ORIENTATION_LANDSCAPE ? options.getLandscapeSize()
          : options.getPortraitSize();
      switch (resolveSize(ctx, bannerSize)) {
        case STANDARD:
          width = DensityUtil.toPx(320);
          break;
        case LARGE:
          width = DensityUtil.toPx(480);
          break;
        case SMART:
          width = DensityUtil.toPx(480) * 10;
          break;
        default:
          // An unresolved size is reported through Logger.check and falls back to the STANDARD
          // width.
          Logger.check(false, "Non resolved banner size: " + bannerSize);
          width = DensityUtil.toPx(320);
      }
      width = resolveMeasureSpec(widthMeasureSpec, width);
      int height;
      switch (resolveSize(ctx, bannerSize)) {
        case STANDARD:
          height = DensityUtil.toPx(50);
          break;
        case LARGE:
          height = DensityUtil.toPx(90);
          break;
        case SMART:
          height = DensityUtil.toPx(90) * 10;
          break;
        default:
          Logger.check(false, "Non resolved banner size: " + bannerSize);
          height = DensityUtil.toPx(50);
      }
      height = resolveMeasureSpec(heightMeasureSpec, height);
      // Both specs become EXACTLY, so the host takes exactly the computed size.
      widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
      heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
    }

    host.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);

    // Non-attached hosts update the size and check the impression in measureTask after layout.
    if (host.isAttached()) {
      onSizeChanged();
    } else {
      host.postOnLayout(measureTask);
    }
  }
}
