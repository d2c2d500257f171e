/*
 * Sampling step for BannerPresenter.load: it gets a count from BackgroundHelper, then in onResult
 * decides whether the banner loads and passes that to the presenter's callback.
 */
package com.appbrain.core;

import util.BackgroundHelper;
import common.BackgroundTask;
import util.ScreenCallback;

final class SampleCheckTask extends BackgroundTask {
  final BannerPresenter presenter;
  final ScreenCallback callback;

  SampleCheckTask(BannerPresenter presenter, ScreenCallback callback) {
    this.presenter = presenter;
    this.callback = callback;
  }

  @Override
  protected Object fetchSampleValue() {
    return BackgroundHelper.getInstance().getCount();
  }

  @Override
  protected void onResult(Object result) {
    Integer dayCount = (Integer) result;
    String key;
    if (presenter.options.isCustomAd()) {
      key = "bmedsample";
    } else {
      key = "bsample";
    }
    // The rate comes from bmedsample or bsample, defaults to 1.0 and is clamped to 0..1; a count
    // below 5000 always declines.
    double bannerSampleRate =
        Math.max(0, Math.min(1, Config.Holder.INSTANCE.getDouble(key, 1.0)));
    boolean loadAd = false;
    if (dayCount >= 5000) {
      loadAd = Math.random() < bannerSampleRate;
    }
    callback.accept(loadAd);
  }
}
