package com.appbrain.core;

import android.view.View;

import util.DensityUtil;

/**
 * Computes a view and label for a particular display size.
 */
public abstract class BannerSizer {
  /**
   * INVALID means no view fits the space; DEFAULT and VERTICAL pick the layout kind.
   */
  enum SizeClass {
    DEFAULT, VERTICAL, INVALID,
  }

  /** A view and a label for the view. */
  public static class BannerView {
    public final View view;
    public final String label;

    public BannerView(View v, String l) {
      view = v;
      label = l;
    }

    public void onShow() {
    }

    public void onHide() {
    }
  }

  /**
   * Given the amount of horizontal and vertical space available, returns which
   * kind of view should be in the banner.
   */
  protected static SizeClass chooseSize(int width, int height) {
    int minSize = 50;
    // A zero side means no space has been measured yet, so nothing can be chosen.
    if (width == 0 || height == 0) {
      return SizeClass.INVALID;
    }
    if (width >= DensityUtil.toPx(200)) {
      return SizeClass.DEFAULT;
    }
    // Narrower than 200dp still qualifies if both sides are at least 50dp.
    if (width >= DensityUtil.toPx(minSize) && height >= DensityUtil.toPx(minSize)) {
      return SizeClass.VERTICAL;
    }
    return SizeClass.INVALID;
  }

  /**
   * Returns the appropriate view given the specified constraints. If no view is
   * available, returns null.
   */
  public abstract BannerView createView(int width, int height);
}
