package com.appbrain.core;

import android.util.DisplayMetrics;

import util.AppContextHolder;

/**
 * Screen width and height in dp, and the screen density.
 */
public final class ScreenSize {
  private final int widthDp;
  private final int heightDp;
  private final int densityDpi;

  private ScreenSize(int widthDp, int heightDp, int densityDpi) {
    this.widthDp = widthDp;
    this.heightDp = heightDp;
    this.densityDpi = densityDpi;
  }

  /**
   * Reads the current display metrics each call, so the result follows rotation and configuration
   * changes.
   */
  public static ScreenSize current() {
    DisplayMetrics m = AppContextHolder.get().getResources().getDisplayMetrics();
    // Pixels are divided by density and truncated toward zero; e.g. 1080 px at density 2.625 gives
    // 411 dp.
    int w = (int) (m.widthPixels / m.density);
    int h = (int) (m.heightPixels / m.density);
    return new ScreenSize(w, h, m.densityDpi);
  }

  /**
   * Returns the smaller of the width and the height in dp.
   */
  public final int getSmallestWidth() {
    return Math.min(widthDp, heightDp);
  }

  public final int getWidthDp() {
    return widthDp;
  }

  public final int getHeightDp() {
    return heightDp;
  }

  public final int getDensityDpi() {
    return densityDpi;
  }
}
