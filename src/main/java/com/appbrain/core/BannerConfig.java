package com.appbrain.core;

import android.util.AttributeSet;
import android.util.Log;

import com.appbrain.AppBrainBanner;

import api.AdId;
import api.BannerListener;
import util.Logger;
import util.RandomUtil;

/**
 * The configuration of a AppBrainBanner which can be set using a builder.
 *
 */
public final class BannerConfig {
  public abstract static class BannerStyle extends BannerAppearance.Style {
  }

  /**
   * Builder for the BannerConfig.
   */
  public static final class BannerConfigBuilder {
    private AdId adId;
    private int appDesign;
    private int buttonIndex;
    private int colorIndex;
    private int designIndex;
    private AppBrainBanner.BannerSize landscapeSize;
    private volatile BannerListener listener;
    private AppBrainBanner.BannerSize portraitSize;
    private int titleIndex;

    private boolean customAd;
    private String adMessage;

    {
      // Both orientations default to RESPONSIVE until setAdSizes() is called.
      landscapeSize = portraitSize = AppBrainBanner.BannerSize.RESPONSIVE;
    }

    public final BannerConfig build() {
      return new BannerConfig(this);
    }

    public final BannerListener getListener() {
      return listener;
    }

    /**
     * Set the ad id for the ad you want to show in the banner.
     */
    public final void setAdId(AdId adId) {
      // Non-banner ids are dropped with a warning rather than rejected.
      if (adId != null && !adId.isBannerId()) {
        String msg =
            "Ad id '" + adId + "' is not a banner id. Using no ad id instead.";
        Logger.warn(msg);
        Log.println(Log.ERROR, "AppBrain", msg);
        this.adId = null;
      } else {
        this.adId = adId;
      }
    }

    public final void setAdSizes(AppBrainBanner.BannerSize portraitSize,
        AppBrainBanner.BannerSize landscapeSize) {
      this.portraitSize = portraitSize;
      this.landscapeSize = landscapeSize;
    }

    /**
     * Sets the app design. Values outside 0 to 3 become 0.
     */
    public final void setAppDesign(int appDesign) {
      // Here -1 also becomes 0, but readAttributes() stores -1 directly, bypassing this check.
      this.appDesign = 0 <= appDesign && appDesign < 4 ? appDesign : 0;
    }

    /**
     * Sets the banner button style index
     */
    public final void setButtonIndex(int buttonIndex) {
      this.buttonIndex =
          0 <= buttonIndex && buttonIndex < BannerViewFactory.styleValues.length
              ? buttonIndex : 0;
    }
    
    /**
     * Marks this banner to show a custom ad.
     */
    public final void setCustomAd(boolean isCustomAd, String message) {
      customAd = isCustomAd;
      adMessage = message;
    }

    /**
     * Sets the banner color index
     */
    public final void setColorIndex(int colorIndex) {
      this.colorIndex =
          0 <= colorIndex && colorIndex < BannerAppearance.colors.length ? colorIndex
              : 0;
    }

    /**
     * Sets the banner color design index
     */
    public final void setDesignIndex(int designIndex) {
      this.designIndex =
          0 <= designIndex && designIndex < BannerAppearance.designs.length
              ? designIndex : 0;
    }

    /**
     * Sets the observer for the banner which can be used to listen to certain
     * events, e.g. if the banner loaded successful.
     */
    public final void setListener(BannerListener listener) {
      this.listener = listener;
    }

    /**
     * Has no effect.
     */
    public final void setStyle(BannerStyle style) {
    }

    /**
     * Sets the banner title index
     */
    public final void setTitleIndex(int titleIndex) {
      this.titleIndex =
          0 <= titleIndex
              && titleIndex < BannerViewFactory.offsetValues.length ? titleIndex : 0;
    }

    /**
     * Configures this banner using the attributes of the given attribute set.
     */
    public final void readAttributes(AttributeSet attrs, boolean isSmartBanner) {
      if (attrs != null) {
        // Read raw with no range check; -1 when the attribute is absent.
        appDesign =
            attrs.getAttributeIntValue(
                "http://schemas.android.com/apk/lib/com.appbrain", "appDesign", -1);
        colorIndex =
            readAttributeIndex(attrs, isSmartBanner, "colors", BannerAppearance.colors.length);
        titleIndex =
            readAttributeIndex(attrs, isSmartBanner, "title",
                BannerViewFactory.offsetValues.length);
        buttonIndex =
            readAttributeIndex(attrs, isSmartBanner, "button",
                BannerViewFactory.styleValues.length);
        designIndex =
            readAttributeIndex(attrs, isSmartBanner, "design", BannerAppearance.designs.length);
        if (!isSmartBanner) {
          // Smart banners ignore the adid attribute.
          String adId =
              attrs.getAttributeValue(
                  "http://schemas.android.com/apk/lib/com.appbrain", "adid");
          if (adId != null) {
            setAdId(AdId.parse(adId));
          }
        }
      } else {
        appDesign = -1;
        if (!isSmartBanner) {
          // With no attributes, a regular banner picks random styles; a smart banner keeps earlier
          // values.
          colorIndex = RandomUtil.nextIndex(BannerAppearance.colors.length);
          titleIndex = RandomUtil.nextIndex(BannerViewFactory.offsetValues.length);
          buttonIndex = RandomUtil.nextIndex(BannerViewFactory.styleValues.length);
          designIndex = RandomUtil.nextIndex(BannerAppearance.designs.length);
        }
      }
    }
    
  }

  private final BannerListener listener;
  private final int designIndex;
  private final int titleIndex;
  private final int buttonIndex;
  private final int colorIndex;
  private final AdId adId;
  private final AppBrainBanner.BannerSize portraitSize;
  private final AppBrainBanner.BannerSize landscapeSize;
  private final int appDesign;
  private final boolean customAd;
  private final String adMessage;

  private BannerConfig(BannerConfigBuilder builder) {
    listener = builder.listener;
    this.titleIndex = builder.titleIndex;
    this.buttonIndex = builder.buttonIndex;
    this.colorIndex = builder.colorIndex;
    this.designIndex = builder.designIndex;

    appDesign = builder.appDesign;
    adId = builder.adId;
    portraitSize = builder.portraitSize;
    landscapeSize = builder.landscapeSize;
    customAd = builder.customAd;
    adMessage = builder.adMessage;
  }

  /**
   * Notify the listener that this banner view has been loaded.
   */
  public final void notifyLoaded() {
    // Listener exceptions are caught and printed, so a faulty listener cannot break banner
    // loading.
    if (listener != null) {
      try {
        listener.onLoaded();
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Notify the listener that this banner has changed its visibility.
   * 
   * @param visible Whether this banner is now visible.
   */
  public final void notifyVisibility(boolean visible) {
    if (listener != null) {
      try {
        listener.onVisibilityChanged(visible);
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Returns the attribute value if it is in [0, length). It returns 0 if the value is out of
   * range. If the attribute is missing, it returns 0 for smart banners and a random index
   * otherwise. For example, length 5 and value 7 gives 0.
   */
  static int readAttributeIndex(AttributeSet attrs, boolean isSmartBanner,
      String attrID, int length) {
    int colorIndex =
        attrs.getAttributeIntValue(
            "http://schemas.android.com/apk/lib/com.appbrain", attrID, -1);
    // -1 is the default for a missing attribute, so an explicit -1 is handled the same way.
    if (colorIndex == -1) {
      // attribute was not set
      if (isSmartBanner) {
        colorIndex = 0;
      } else {
        colorIndex = RandomUtil.nextIndex(length);
      }
    } else if (colorIndex < 0 || colorIndex >= length) {
      colorIndex = 0;
    }
    return colorIndex;
  }

  public final int getAppDesign() {
    return appDesign;
  }

  public final AdId getAdId() {
    return adId;
  }

  public final int getButtonIndex() {
    return buttonIndex;
  }

  public final int getColorIndex() {
    return colorIndex;
  }

  public final int getDesignIndex() {
    return designIndex;
  }

  public final AppBrainBanner.BannerSize getLandscapeSize() {
    return landscapeSize;
  }

  /**
   * Always false, whatever was passed to readAttributes().
   */
  public final boolean isSmartBanner() {
    return false;
  }

  public final AppBrainBanner.BannerSize getPortraitSize() {
    return portraitSize;
  }

  //Returns if a real ad should be show or a custom ad
  public final boolean isCustomAd() {
    return customAd;
  }
  
  public final String getAdMessage() {
    return adMessage;
  }
  
  public final int getTitleIndex() {
    return titleIndex;
  }
  
  /**
   * Always null; setStyle() stores nothing.
   */
  public final BannerStyle getStyle() {
    return null;
  }
}
