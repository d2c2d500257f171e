/*
 * Builds house-ad banners. load asks AdLoader for a banner ad, and resolve turns the result into a
 * BannerSizer, either a custom banner or a BannerAdProvider with a checked style, then hands it,
 * possibly null, to the callback. When the host later calls createView with its available size,
 * the provider picks a size class and style, builds a format code and impression id, and wires
 * clicks on the view to handleClick.
 */
package com.appbrain.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.appbrain.core.AdStyles.Style;
import com.appbrain.core.AdStyles.ViewConfig;
import com.appbrain.core.AdStyles.ViewRequest;

import proto.InterstitialEventType;
import util.AppUtil;
import util.ImageUrls;
import util.ScreenCallback;

/**
 * AppBrain house ad banner.
 */
public final class BannerAdProvider extends BannerSizer {
  private final Context context;
  private final AppInfo adInfo;
  private final int size;
  private final int styleIndex;
  private final Style style;
  private final BannerConfig request;
  private final boolean useDefault;

  /**
   * ClickHandler always gets the click first; the click event is logged afterwards, and only when
   * saveData is true.
   */
  public static void handleClick(Activity activity, final String packageName,
      String adNetwork, final boolean saveData, String impressionId,
      final int appId, final String market) {
    // First handle the click.
    ClickHandler.handle(activity, adNetwork,
        new ClickHandler.ClickParams(saveData, packageName, market, impressionId, appId));
    if (saveData) {
      EventReporter.getInstance().logClick(packageName, market, impressionId);
    }
  }

  /**
   * Turns the loaded ad into a banner sizer and passes it to the callback.
   */
  private static void resolve(ScreenCallback callback, Context context, BannerConfig bannerConfig,
      AdLoader.AdResult result) {
    // Stays null when the result is null or carries no app info, so the callback still fires and
    // receives null.
    BannerSizer sizer = null;
    if (result != null) {
      int design = 0;
      if (result.isCustom()) {
        sizer = CustomBanners.create(context, bannerConfig, result);
      } else {
        AppInfo ai = result.getAppInfo();
        if (ai != null) {
          bannerConfig.getStyle();
          int style = bannerConfig.getAppDesign();
          boolean hasDesign = !TextUtils.isEmpty(ai.design_class);
          boolean styleHasDesign = AdStyles.hasDesign(style);
          // Fall back to a default style if the configured one is out of range or doesn't fit the ad.
          if (style < 0 || style >= 4 || hasDesign != styleHasDesign) {
            // Example: a configured style of 5, or a style without a design while ai.design_class
            // is non-empty, both end up with whatever AdStyles.styleFor returns for hasDesign.
            style = AdStyles.styleFor(hasDesign);
          }
          Style s = AdStyles.get(style);
          // The color index is read only for styles that support it; otherwise design stays 0.
          if (s.hasColorIndex()) {
            design = bannerConfig.getColorIndex();
          }
          // design goes into the size parameter, so the color index later picks the
          // AdStyles.ENTRIES entry and the low part of the format code.
          sizer = new BannerAdProvider(context, style, design, s, bannerConfig, ai, false);
        }
      }
    }
    callback.accept(sizer);
  }

  private BannerAdProvider(Context context, int styleIndex, int size, Style style,
      BannerConfig request,
      AppInfo adInfo, boolean useDefault) {
    this.context = context;
    this.styleIndex = styleIndex;
    this.size = size;
    this.style = style;
    this.request = request;
    this.adInfo = adInfo;
    this.useDefault = useDefault;
  }

  @Override
  public BannerView createView(int parentWidth, int parentHeight) {
    Style chosenStyle;
    int chosenStyleIndex;
    // Providers built with useDefault skip measuring the parent; an INVALID size class yields no
    // view.
    SizeClass sizeClass = useDefault ? SizeClass.DEFAULT : chooseSize(parentWidth, parentHeight);
    switch (sizeClass) {
      case INVALID:
        return null;
      case VERTICAL:
        // Vertical space overrides the configured style and uses index 7 in the format code.
        chosenStyleIndex = 7;
        chosenStyle = AdStyles.VERTICAL;
        break;
      default:
        chosenStyleIndex = this.styleIndex;
        chosenStyle = this.style;
        break;
    }

    AdStyles.Entry entry = AdStyles.ENTRIES[size];
    QueryParams.Builder query =
        new QueryParams.Builder().setFormat(chosenStyleIndex * 1000 + 4096 + size);
    // The ad id and the encoded message go into the query only when the config carries an ad id.
    if (request.getAdId() != null) {
      query.setAdId(request.getAdId().getValue());
      String encodedMsg = InterstitialPresenter.encodeMessage(request.getAdMessage());
      query.setMessage(encodedMsg);
    }
    // One impression id serves both the click handler and the returned BannerView, so click and
    // impression records share it.
    final String impressionId = adInfo.impressionId + query.toString();

    View.OnClickListener listener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        BannerAdProvider.handleClick(AppUtil.getActivity(context),
            adInfo.packageName, adInfo.category, adInfo.saveData,
            impressionId, adInfo.appId, adInfo.market);
        BannerAdProvider.this.request.notifyLoaded();
      }
    };

    ViewConfig viewConfig =
        new ViewConfig(adInfo.description, adInfo.iconUrl, adInfo.title, listener);

    String imgUrl = ImageUrls.resolve(adInfo.design_class, parentHeight,
        ImageUrls.Dimension.HEIGHT);
    // A path relative to the server root is made absolute against the ad server URL.
    if (imgUrl.startsWith("/")) {
      imgUrl = ServerUrls.adServer + imgUrl;
    }

    ViewRequest viewRequest =
        new ViewRequest(viewConfig, imgUrl, entry, parentWidth, parentHeight);

    View view = chosenStyle.createView(context, viewRequest);
    return new BannerView(view, impressionId);
  }

  /**
   * Loads a banner ad and passes the resulting sizer to the callback.
   */
  public static void load(final Context context, final BannerConfig bannerConfig,
      final ScreenCallback callback) {
    // Unwraps the optional ad id to a nullable Integer for AdLoader.
    Integer adId =
        bannerConfig.getAdId() == null ? null : bannerConfig.getAdId().getValue();
    if (bannerConfig.isSmartBanner()) {
      // Smart banners are rejected with a NullPointerException.
      bannerConfig.getStyle();
      throw null;
    }
    // Load the banner ad and turn the result into a sizer.
    AdLoader.getInstance().load(InterstitialEventType.BANNER, adId, bannerConfig.getAdMessage(),
        result -> resolve(callback, context, bannerConfig, (AdLoader.AdResult) result));
  }
}
