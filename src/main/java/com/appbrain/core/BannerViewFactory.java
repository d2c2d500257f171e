/*
 * Builds a clickable banner view for a requested width and height in dp. createView asks the
 * inherited chooseSize for a size class and picks a design from it. It packs the config's design,
 * color, title and button indices into one flags integer, then renders the design with localized
 * title and button text. The same flags go to the interstitial shown on click and into the
 * tracking string returned with the view.
 */
package com.appbrain.core;

import android.content.Context;
import android.view.View;

import api.AdId;
import api.DisplayOptions;
import util.AppUtil;
import proto.InterstitialEventType;

/**
* A BannerView factory.
*/
public final class BannerViewFactory extends BannerSizer {
    // String ids, turned into text through LocalizedText
    static final int[] offsetValues = {0, 1, 2, 3};
    /**
     * Indexed by the config's button index, so that index must lie in 0..2; offsetValues is
     * indexed by the title index and allows 0..3.
     */
    static final int[] styleValues = {23, 4, 24};

    private final BannerConfig config;
    private final Context context;

    public static BannerViewFactory create(Context context, BannerConfig config) {
        return new BannerViewFactory(context, config);
    }

    private BannerViewFactory(Context context, BannerConfig config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public final BannerView createView(int widthDp, int heightDp) {
        SizeClass bannerSize = chooseSize(widthDp, heightDp);

        int design;
        BannerDesigns.Design bannerJs;

        // INVALID yields null instead of a view. VERTICAL ignores the configured design and uses
        // fixed index 7 with its own design. Every other size class indexes DESIGNS with the
        // configured design index.
        switch (bannerSize) {
            case INVALID:
                return null;
            case VERTICAL:
                design = 7;
                bannerJs = BannerDesigns.VERTICAL_DESIGN;
                break;
            default:
                design = config.getDesignIndex();
                bannerJs = BannerDesigns.DESIGNS[design];
                break;
        }

        final AdId adId = config.getAdId();
        // Packs the indices into one integer: for design 2, color 3, title 1 and button 2 this is
        // 32 + 3 + 128 + 2048 = 2211. The parts stay separable only while color is below 16 and
        // design below 8.
        final int flags = design * 16
                + config.getColorIndex()
                + config.getTitleIndex() * 128
                + config.getButtonIndex() * 1024;
        // Captures this call's adId and flags, so every click on this view shows the interstitial
        // for the same ad; the activity is looked up from the factory's context at click time.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DisplayOptions displayOptions = new DisplayOptions();
                displayOptions.setAdId(adId);
                displayOptions.setAdMessage(config.getAdMessage());
                InterstitialPresenter.Options presenterOptions = new InterstitialPresenter.Options(
                        new InterstitialAdapter(displayOptions), InterstitialEventType.BANNER);
                presenterOptions.flags = flags;
                presenterOptions.fromBanner = true;
                InterstitialPresenter.show(AppUtil.findActivity(context), presenterOptions);
                config.notifyLoaded();
            }
        };

        BannerDesigns.ColorScheme colors = BannerDesigns.COLOR_SCHEMES[config.getColorIndex()];
        String locale = context.getResources().getConfiguration().locale.getLanguage();
        String title = LocalizedText.get(offsetValues[config.getTitleIndex()], locale);
        String buttonText = LocalizedText.get(styleValues[config.getButtonIndex()], locale);
        BannerDesigns.Params borderOptions =
                new BannerDesigns.Params(title, buttonText, colors, widthDp, heightDp, onClickListener);

        View result = bannerJs.createView(context, borderOptions);

        // The ad id and encoded message are added only when an ad id is set; the flags are always
        // present.
        TrackingInfo.Builder trackingInfo = new TrackingInfo.Builder().setFlags(flags);
        if (adId != null) {
            trackingInfo.setAdId(adId.getId());
            trackingInfo.setMessage(InterstitialPresenter.encodeAdMessage(config.getAdMessage()));
        }

        return new BannerView(result, trackingInfo.toString());
    }

}
