package com.appbrain.core;

import android.util.Log;

import java.io.Serializable;

import api.AdId;
import api.DisplayOptions;
import util.AppLogger;

/**
 * Internal encapsulation of settings for interstitials.
 */
public final class InterstitialAdapter implements Serializable {
    /**
     * The four settings and the ad id are final and set only by the constructors, so an instance
     * never changes once built; a different analytics tag means a new instance.
     */
    private final DisplayOptions.AdType type;
    private final DisplayOptions.AdTheme theme;
    private final DisplayOptions.DisplayType screenType;
    private final AdId adId;
    private final String customAnalytics;

    /**
     * Keeps only interstitial ids: null passes through unchanged, and an id of any other kind is
     * reported, logged at error level and replaced by null rather than rejected with an
     * exception.
     */
    public static AdId checkAdId(AdId adId) {
        if (adId != null && !adId.isInterstitialId()) {
            String message = "Ad id '" + adId
                    + "' is not an interstitial id. Using no ad id instead.";
            AppLogger.report(message);
            Log.println(Log.ERROR, "AppBrain", message);
            return null;
        }
        return adId;
    }

    /**
     * Creates with default settings.
     */
    public InterstitialAdapter() {
        this(null);
    }

    public final String getCustomAnalytics() {
        return customAnalytics;
    }

    public final DisplayOptions.DisplayType getScreenType() {
        return screenType;
    }

    public final DisplayOptions.AdType getType() {
        return type;
    }

    public final DisplayOptions.AdTheme getTheme() {
        return theme;
    }

    /**
     * Copies the given options, replacing the custom analytics string.
     */
    public InterstitialAdapter(InterstitialAdapter adapter, String extraCustomAnalytics) {
        // Every setting except the analytics string is taken from the given adapter, so the copy
        // shows the same ad in the same way.
        customAnalytics = extraCustomAnalytics;
        type = adapter.type;
        theme = adapter.theme;
        screenType = adapter.screenType;
        adId = adapter.adId;
    }

    public InterstitialAdapter(DisplayOptions dp) {
        // A null options object gets the defaults of a new DisplayOptions, so no field is read
        // from null.
        if (dp == null) {
            // build default
            dp = new DisplayOptions();
        }
        customAnalytics = dp.getCustomAnalytics();
        type = dp.getType();
        theme = dp.getTheme();
        screenType = dp.getScreenType();
        adId = dp.getAdId();
    }

    /**
     * Returns whether this is a smart interstitial.
     */
    public final boolean isSmart() {
        // Both type and theme must be SMART; a smart type with any other theme is not smart.
        return type == DisplayOptions.AdType.SMART
            && theme == DisplayOptions.AdTheme.SMART;
    }

    public final AdId getAdId() {
        return adId;
    }

    /**
     * Unlike getAdId, this drops an id that is not an interstitial id and returns null for it.
     */
    public final AdId getValidAdId() {
        return checkAdId(adId);
    }

    @Override
    public final String toString() {
        return "InterstitialOptions{"
                + "customAnalytics='" + customAnalytics + '\''
                + ", type=" + type
                + ", theme=" + theme
                + ", screenType=" + screenType
                + ", adId=" + adId
                + '}';
    }
}
