/*
 * Builds a fixed snapshot of one app entry from an AppResponse. It reads position index from each
 * per-app list, and takes the featured flag, impression id and saveData from the response as a
 * whole.
 */
package com.appbrain.core;

/**
 * Class that holds a lot of info for a particular app.
 */
public final class AppInfo {
  public final boolean featured;
  public final String category;
  public final String design_class;
  public final String description;
  public final String iconUrl;
  public final int installs;
  public final String packageName;
  public final String price;
  public final String rating;
  public final Float score;
  public final String title;
  public final String impressionId;
  public final String previewUrl;
  public final String thumbnailUrl;
  public final boolean saveData;
  public final String market;
  public final int appId;

  public AppInfo(proto.AppResponse response, int index) {
    packageName = response.getPackageName(index);
    title = response.getTitle(index);
    description = response.getDescription(index);
    iconUrl = response.getIconUrl(index);
    category = response.getCategory(index);
    rating = response.getRating(index);
    // Installs falls back to 0 when the list is too short; for example, 3 install entries and
    // index 3 gives 0. The lists read above without a count check need index within their bounds.
    installs = response.getInstallsCount() > index ? response.getInstalls(index) : 0;
    featured = response.getFeatured();
    impressionId = response.getImpressionId();
    saveData = response.getSaveData();
    market = response.getMarket(index);
    appId = response.getAppId(index);
    // With no design entries the default design is used; with any entries, index must be within
    // the design list.
    proto.AppDesign design = response.getDesignCount() == 0
        ? proto.AppDesign.getDefaultInstance() : response.getDesign(index);
    design_class = design.getDesignClass();
    // These optional lists yield null when shorter than index + 1, so score is a boxed Float to
    // allow null.
    price = response.getPriceCount() > index ? response.getPrice(index) : null;
    score = response.getScoreCount() > index ? Float.valueOf(response.getScore(index)) : null;
    previewUrl = response.getPreviewUrlCount() > index ? response.getPreviewUrl(index) : null;
    thumbnailUrl =
        response.getThumbnailUrlCount() > index ? response.getThumbnailUrl(index) : null;
  }

}
