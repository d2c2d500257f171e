package com.appbrain.core;

import proto.AdConfig;
import util.CoreServices;
import util.Preferences;

public final class DefaultSettings {

  private static AdConfig.DisplaySettings createSettings(String intervalKey, int defaultSeconds, String samplingKey) {
    // The config value is seconds, widened to long before multiplying so large values do not
    // overflow; e.g. 86400 gives 86,400,000 ms.
    long minInterstitialPeriod = Config.Holder.INSTANCE.getInt(intervalKey, defaultSeconds) * 1000L;
    double samplingRate = Config.Holder.INSTANCE.getDouble(samplingKey, 1.0);
    return (AdConfig.DisplaySettings) AdConfig.DisplaySettings.newBuilder()
        .setMinIntervalMillis(minInterstitialPeriod).setSamplingRate(samplingRate).build();
  }

  private static boolean isFrequencyAllowed(String timeKey, AdConfig.DisplaySettings adSettings) {
    // The device state and presenter are checked before the null-settings shortcut, so they reject
    // even when there are no settings.
    if (!DeviceState.getInstance().isActive() || !InterstitialPresenter.canShow()) {
      return false; // Reject because of device state.
    } else if (adSettings == null) {
      return true; // No settings, accept.
    }

    Preferences prefs = CoreServices.getInstance().getPreferences();
    long lastIntloadTime = prefs.getLong(timeKey, 0L);
    long now = System.currentTimeMillis();
    // A stored time in the future is reset to 0 and treated as never shown; the call still goes on
    // to sampling.
    if (lastIntloadTime > now) {
      // Time is invalid. Reset time to 0, i.e. pretend it was never shown.
      CoreServices.apply(prefs.edit().putLong(timeKey, 0L));
    } else if (lastIntloadTime > now - adSettings.getMinIntervalMillis()) {
      // We are too early. Reject because of frequency cap.
      return false;
    }

    // Apply the sampling rate.
    if (Math.random() < adSettings.getSamplingRate()) {
      return true; // Accept!
    }

    return false; // Reject because of sampling rate.
  }

  public static boolean isInterstitialAllowed(AdConfig.DisplaySettings adSettings) {
    return isFrequencyAllowed("last_intload_time", adSettings);
  }

  private DefaultSettings() {
  }

  /**
   * Settings for interstitial loading, read from the config.
   */
  public static AdConfig.DisplaySettings createInterstitialSettings() {
    return createSettings("intldint", 0, "intldsam");
  }

  /**
   * Settings for showing offers, with a default interval of one day.
   */
  public static AdConfig.DisplaySettings createOfferwallSettings() {
    return createSettings("offerwall", 24 * 60 * 60, "intshsam");
  }

  /**
   * Returns true if the offer can be shown now, and if so records the load and offer times.
   *
   * @param adSettings The ad display settings to check, or null to only check the device state.
   * @param now Time stored as the last interstitial load time.
   * @return true if the offer can be shown now.
   */
  public final synchronized boolean claimOfferSlot(AdConfig.DisplaySettings adSettings, long now) {
    // Checked against the offer time, but both times are written, so the next load check also sees
    // this claim.
    boolean canReserve = isFrequencyAllowed("last_offer_time", adSettings);
    if (canReserve) {
      // Record the load and offer times.
      CoreServices.apply(CoreServices.getInstance().getPreferences().edit()
              .putLong("last_intload_time", now)
              .putLong("last_offer_time", System.currentTimeMillis()));
    }
    return canReserve;
  }

  public static DefaultSettings getInstance() {
    return DefaultSettingsHolder.INSTANCE;
  }

  private static abstract class DefaultSettingsHolder {
    static final DefaultSettings INSTANCE = new DefaultSettings();
  }

}
