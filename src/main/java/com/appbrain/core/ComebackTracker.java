package com.appbrain.core;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

import data.OfferEvent;
import util.CoreServices;
import util.Preferences;

/**
 * Tracks when the user switches between apps and the time between that. The user is considered to be
 * in this app if at least one of the app's activities are started.
 */
final class ComebackTracker {
    /**
     * All posted work runs here, so resumedActivities is only touched from one thread and needs no
     * locking.
     */
    private final AppRuntime.MainExecutor executor = new AppRuntime.MainExecutor();
    /**
     * Holds the started activities that have not yet stopped. The app counts as left only when
     * this set becomes empty.
     */
    private final Set resumedActivities = new HashSet();

    /**
     * A zero timestamp means "not away". Removing the key restores that default, and the read
     * first avoids a write when nothing is stored.
     */
    private static void clearTimestamp() {
        Config config = Config.Holder.INSTANCE;
        Preferences prefs = CoreServices.getInstance().getPreferences();
        if (prefs.getLong("usrcmbtr_timestamp", 0) != 0) {
            CoreServices.apply(prefs.edit().remove("usrcmbtr_timestamp"));
        }
    }

    /**
     * The exclusion check runs before posting, while still on the caller's thread. The posted task
     * then uses that captured result.
     */
    final void onActivityStarted(final Activity activity) {
        final boolean excluded = InterstitialPresenter.isExcluded(activity);
        executor.post(new Runnable() {
            @Override
            public final void run() {
                // We are in the main thread
                long elapsedTime = 0;
                Config config = Config.Holder.INSTANCE;
                Preferences prefs = CoreServices.getInstance().getPreferences();
                // A stored timestamp means the app was left. The elapsed time since then decides
                // whether a comeback interstitial may show.
                long prevTimeMillis = prefs.getLong("usrcmbtr_timestamp", 0);
                if (prevTimeMillis != 0) {
                    elapsedTime = System.currentTimeMillis() - prevTimeMillis;
                }
                // There might be two activities at once running and the user switches from
                // one to the other.
                resumedActivities.add(activity);
                // Clearing here means each away period is measured once. A second start without a
                // stop in between sees zero elapsed time.
                clearTimestamp();

                // An elapsed time of 0 still reaches the filter, which then rejects it because 0
                // is below the five-second minimum.
                if (!excluded) {
                    InterstitialManager.getInstance().maybeShow(activity,
                            OfferEvent.EventType.USER_COMEBACK, new ComebackFilter(ComebackTracker.this, elapsedTime));
                }
            }
        });
    }

    final void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
        executor.post(new Runnable() {
            @Override
            public final void run() {
                // If we're not restoring, this also counts as a restart, so reset the timer.
                // If we are still running, the timestamp will be cleared anyway in onActivityStarted.
                // We do not disturb this stuff when we only recreated our activity after rotation.
                if (savedInstanceState == null) {
                    clearTimestamp();
                }
            }
        });
    }

    final void onActivityStopped(final Activity activity) {
        executor.post(new Runnable() {
            @Override
            public final void run() {
                resumedActivities.remove(activity);
                // Writing only when the set is empty and no timestamp exists keeps the earliest
                // leave time. For example, two activities stopping in turn record only the last
                // stop.
                if (resumedActivities.isEmpty()) {
                    Config config = Config.Holder.INSTANCE;
                    Preferences prefs = CoreServices.getInstance().getPreferences();
                    if (prefs.getLong("usrcmbtr_timestamp", 0) == 0) {
                        CoreServices.apply(prefs.edit().putLong("usrcmbtr_timestamp",
                                System.currentTimeMillis()));
                    }
                }
            }
        });
    }
}
