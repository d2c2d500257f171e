/*
 * Collects device, app, network, advertising-id, referrer and location data into a RequestInfo
 * protobuf for each outgoing request. Both public methods run buildRequest, which waits on the
 * advertising id and install referrer. Fast mode waits 500 ms and 300 ms for them, slow mode 5 s
 * and 5000 ms. Between stages it appends an elapsedRealtime mark to the caller's timings list.
 * Static helpers read battery, ABI, network type and first install time, while addLocation keeps
 * per-instance state that stops further attempts after an outright failure.
 */
package com.appbrain.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import util.AppContextHolder;
import util.AppLogger;
import util.AppUtil;
import util.BackgroundHelper;
import common.ClientFlags;
import common.DeviceInfo;
import util.PackageManagerHolder;
import common.SdkInfo;
import common.SessionCounter;
import proto.RequestInfo;

/**
* Builds the device and app information attached to requests.
*/
public class RequestInfoBuilder {
    /**
     * Read with the ConfigValues flag in isDebugMode; either one marks requests as debug and skips
     * location.
     */
    private static volatile boolean debugMode;
    private boolean locationAllowed;
    private static Long firstInstallTime;
    private boolean firstRequest = true;
    /**
     * Once true it stays true, because addLocation returns early before it could reset it, so this
     * instance never looks up location again.
     */
    private volatile boolean locationFailed = false;
    private final boolean blockingLookup;

    public final RequestInfo buildFastRequest(List<Long> timings) {
        return buildRequest(true, timings);
    }

    public final RequestInfo buildSlowRequest(List<Long> timings) {
        return buildRequest(false, timings);
    }

    private RequestInfoBuilder() {
        blockingLookup = true;
    }

    /**
     * The only factory; it turns location on, which the private constructor leaves off, while the
     * constructor fixes blocking ad-id lookup on.
     */
    static RequestInfoBuilder create() {
        RequestInfoBuilder requestInfoBuilder = new RequestInfoBuilder();
        requestInfoBuilder.locationAllowed = true;
        return requestInfoBuilder;
    }

    private RequestInfo buildRequest(boolean fastMode, List<Long> timings) {
        // Must run off the main thread, since the ad-id and referrer waits below can block for
        // seconds.
        AppUtil.assertNotMainThread();

        // With a non-null list each call appends 18 marks, one per stage boundary, so differences
        // between neighbours time each stage.
        addTimestamp(timings);
        DeviceInfo deviceInfo = DeviceInfo.getInstance();
        VectorFeed.VectorData vectorData = (VectorFeed.VectorData) VectorFeed.getInstance().get();
        ScreenSize screenSize = ScreenSize.current();
        addTimestamp(timings);

        RequestInfo.Builder builder = RequestInfo.newBuilder();
        builder.setElapsedRealtime(SystemClock.elapsedRealtime());
        // The same now feeds the timezone offset below, so both fields describe one instant.
        long now = System.currentTimeMillis();
        builder.setCurrentTime(now);
        addTimestamp(timings);

        DeviceStateHolder.getInstance().getState().writeTo(builder);
        addTimestamp(timings);

        addBatteryInfo(builder);
        if (BackgroundHelper.getInstance().isInBackground(AppContextHolder.get())) {
            // Background sets bit 2; addBatteryInfo sets bit 1 for charging, so both share this
            // flags field.
            builder.setFlags(builder.getFlags() | 2);
        }
        addTimestamp(timings);

        AdvertisingIdFetcher.Info adInfo = null;
        if (blockingLookup) {
            // Fast mode waits at most 500 ms, slow mode 5 s; a null result means the device id is
            // sent instead of an advertising id.
            adInfo = AdvertisingIdFetcher.getInstance().fetch(fastMode ? 500 : 5,
                    fastMode ? TimeUnit.MILLISECONDS : TimeUnit.SECONDS);
            if (firstRequest) {
                firstRequest = false;
            }
        }
        addTimestamp(timings);

        if (adInfo != null) {
            builder.setAdvertisingId(adInfo.getId());
            if (adInfo.isLimitAdTrackingEnabled()) {
                builder.setLimitAdTracking();
            }
        } else {
            builder.setDeviceId(deviceInfo.getDeviceId());
        }
        addTimestamp(timings);

        builder.setPackageName(deviceInfo.getPackageName());
        builder.setAppVersionCode(String.valueOf(deviceInfo.getAppVersionCode()));
        builder.setAppVersionName(deviceInfo.getAppVersionName());
        builder.clearLegacyField();
        builder.setCarrierName(deviceInfo.getCarrierName());
        builder.setOsVersion(Build.VERSION.RELEASE);
        builder.setLanguage(deviceInfo.getLanguage());
        builder.setVectorVersion(vectorData.getActiveCount());
        builder.setSimCountry(deviceInfo.getSimCountry());
        builder.setNetworkCountry(deviceInfo.getNetworkCountry());
        builder.setDevice(Build.DEVICE);
        builder.setProduct(Build.PRODUCT);
        builder.setManufacturer(Build.MANUFACTURER);
        builder.setModel(Build.MODEL);
        addTimestamp(timings);

        builder.setSdkInt(Build.VERSION.SDK_INT);
        builder.setTimezoneOffset(TimeZone.getDefault().getOffset(now));
        addTimestamp(timings);

        ConfigHolder config = ConfigHolder.Holder.INSTANCE;
        // Cleared first so the field stays unset when no override is configured.
        builder.clearLocaleOverride();
        String override = ConfigHolder.getLocaleOverride();
        if (override != null) {
            builder.setLocaleOverride(override);
        }
        addTimestamp(timings);

        builder.setInstanceId(ConfigHolder.getInstanceId());
        builder.setFirstLaunchTime(ConfigHolder.getFirstLaunchTime());
        // The install time is cached in milliseconds and sent in seconds; 0 means it could not be
        // read.
        builder.setFirstInstallTime(getFirstInstallTime() / 1000L);
        builder.setSessionCount((Integer) SessionCounter.getInstance().get());
        addTimestamp(timings);

        builder.setProcessState(BackgroundHelper.getInstance().getProcessState());
        addTimestamp(timings);

        builder.setScreenDensity(screenSize.getDensityDpi());
        builder.setNetworkType(getNetworkType());
        addTimestamp(timings);

        builder.setLaunchCount(ConfigHolder.getLaunchCount());
        builder.setInstallerName(ConfigHolder.getInstallerName());
        builder.setLastUpdateTime(ConfigHolder.getLastUpdateTime());
        builder.setTotalMemory(deviceInfo.getTotalMemory());
        builder.setScreenWidth(screenSize.getWidthDp());
        builder.setScreenHeight(screenSize.getHeightDp());
        builder.setAbiFlags(getAbiFlags());
        builder.setCpuCount(deviceInfo.getCpuCount());
        builder.setStorageSize(deviceInfo.getStorageSize());

        // The extra value is sent only when it is non-empty.
        String partner = ConfigHolder.getString("extra", null);
        if (!TextUtils.isEmpty(partner)) {
            builder.setExtra(partner);
        }
        // Negative counts are left out instead of being sent.
        if (vectorData.getActive7Count() >= 0) {
            builder.setVectorSegment(vectorData.getActive7Count());
        }
        if (vectorData.getActive30Count() >= 0) {
            builder.setVectorGroup(vectorData.getActive30Count());
        }
        if (vectorData.getFlags().length > 0) {
            for (int featureFlag : vectorData.getFlags()) {
                builder.addFeature(featureFlag);
            }
        }
        // Open time is converted from milliseconds to seconds, like the install time.
        builder.setVectorTimestamp(vectorData.getOpenTime() / 1000);

        if (DeviceStateHolder.getInstance().isLimited()) {
            builder.setLimited();
        }

        builder.setBootId(deviceInfo.getBootId());

        if (isDebugMode()) {
            builder.setDebugMode();
        }

        addTimestamp(timings);
        addLocation(builder);
        addTimestamp(timings);

        builder.setClientFlags(ClientFlags.get());
        addTimestamp(timings);

        InstallReferrerFetcher.ReferrerDetails referrerDetails = InstallReferrerFetcher.getInstance(
                AppContextHolder.get()).awaitReferrer(fastMode ? 300 : 5000, TimeUnit.MILLISECONDS);
        if (referrerDetails != null) {
            if (!TextUtils.isEmpty(referrerDetails.installReferrer)) {
                builder.setInstallReferrer(referrerDetails.installReferrer);
            }
            if (referrerDetails.installBeginTimestamp != 0) {
                builder.setInstallBeginTime(referrerDetails.installBeginTimestamp);
            }
            if (referrerDetails.referrerClickTimestamp != 0) {
                builder.setReferrerClickTime(referrerDetails.referrerClickTimestamp);
            }
        }
        addTimestamp(timings);

        builder.setImportance(BackgroundHelper.getInstance().getImportance(AppContextHolder.get()));
        builder.setBuildType(SdkInfo.getBuildType());
        addTimestamp(timings);

        return (RequestInfo) builder.build();
    }

    private static void addBatteryInfo(RequestInfo.Builder builder) {
        // Get battery information from sticky broadcast
        Intent battery = AppContextHolder.get().registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return; // getIntExtra would fail on a null intent.
        }
        int batteryStatus = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        int batteryLevel = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        // Scales the level to a percentage: level 45 on a scale of 50 gives 45 * 100 / 50 = 90.
        builder.setBatteryLevel(batteryLevel * 100 / battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1));
        boolean isCharging = batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING
                || batteryStatus == BatteryManager.BATTERY_STATUS_FULL;
        if (isCharging) {
            builder.setFlags(builder.getFlags() | 1); // IS_CHARGING
        }
    }

    private static int getAbiFlags() {
        int ret = 0;
        // Each recognized ABI sets its own bit, so a device listing arm64-v8a and armeabi-v7a
        // yields 4 | 2 = 6. Null becomes empty and, like unknown, adds nothing. Other names are
        // logged and add nothing either.
        for (String abi : Build.SUPPORTED_ABIS) {
            abi = abi == null ? "" : abi;
            switch (abi) {
                default:
                    AppLogger.warn("Unknown ABI: " + abi);
                    // $FALL-THROUGH$
                case "unknown":
                case "":
                    break;
                case "armeabi":
                    ret |= 1;
                    break;
                case "armeabi-v7a":
                    ret |= 2;
                    break;
                case "arm64-v8a":
                    ret |= 4;
                    break;
                case "x86":
                    ret |= 8;
                    break;
                case "x86_64":
                    ret |= 16;
                    break;
            }
        }
        return ret;
    }

    private void addLocation(RequestInfo.Builder builder) {
        // Skips the lookup when the builder already has a location, location is off, debug mode is
        // on, the useloc setting is not 1, or an earlier lookup failed outright.
        if (!builder.hasLocation()
                && locationAllowed
                && !isDebugMode()
                && ConfigHolder.getInt("useloc", 1) == 1
                && !locationFailed) {
            int numExceptions = 0;
            Location location = null;
            try {
                LocationManager locationManager =
                        (LocationManager) AppContextHolder.get().getSystemService(
                                Context.LOCATION_SERVICE);
                if (locationManager != null) {
                    try {
                        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    } catch (Exception e) {
                        numExceptions++;
                    }
                    try {
                        Location networkLocation =
                                locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        // Prefers the network fix when there is no GPS fix or the network fix is
                        // newer.
                        if (location == null
                                || (networkLocation != null
                                && networkLocation.getTime() > location.getTime())) {
                            location = networkLocation;
                        }
                    } catch (Exception e) {
                        numExceptions++;
                    }
                } else {
                    numExceptions++;
                }
                // Only both provider calls throwing counts as outright failure; a missing
                // LocationManager adds one, so the next request tries again.
                locationFailed = numExceptions == 2;
                // Ignore locations older than an hour.
                if (location != null && (location.getTime() < System.currentTimeMillis() - 3600000)) {
                    location = null;
                }
            } catch (Throwable e) {
                // Any other throwable, such as from getSystemService, disables lookups for this
                // instance.
                locationFailed = true;
            }
            if (location != null) {
                // Coordinates are narrowed to float for the protobuf fields.
                builder.setLatitude((float) location.getLatitude());
                builder.setLongitude((float) location.getLongitude());
            }
        }
    }

    /**
     * A null list is how callers switch timing collection off.
     */
    private static void addTimestamp(List<Long> timings) {
        if (timings != null) {
            timings.add(SystemClock.elapsedRealtime());
        }
    }

    private static int getNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) AppContextHolder.get().getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null) {
                return 1; // Not connected
            }
            // Combines type and subtype in one number: type 1 with subtype 13 gives 2 * 1000 + 13
            // = 2013. Here 1 means no active network and 0 means the state could not be read.
            return (info.getType() + 1) * 1000 + info.getSubtype();
        } catch (Exception e) {
            return 0; // Network state could not be read
        }
    }

    private static boolean isDebugMode() {
        // Either the shared config flag or the static field turns debug mode on.
        return ConfigValues.getInstance().isDebug() || debugMode;
    }

    private static long getFirstInstallTime() {
        // The result, including the 0 fallback on failure, is cached in a static field, so later
        // calls reuse it instead of asking the package manager again.
        if (firstInstallTime == null) {
            try {
                PackageInfo info = PackageManagerHolder.get().getPackageInfo(
                        AppContextHolder.get().getPackageName(), 0);
                firstInstallTime = info == null ? 0L : info.firstInstallTime;
            } catch (Throwable e) {
                e.printStackTrace();
                firstInstallTime = 0L;
            }
        }
        return firstInstallTime;
    }
}
