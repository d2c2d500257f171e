/*
 * Resolves every host in a comma-separated preference list on a background thread to warm the DNS
 * cache. It skips the work when the list is unchanged and was resolved recently.
 */
package com.appbrain.core;

import android.os.SystemClock;

import java.net.InetAddress;

import common.BackgroundExecutor;
import util.CoreServices;

/**
 * A Runnable that prefetches DNS.
 */
final class DnsPrefetcher implements Runnable {
    private final DnsPrefetchState state;

    DnsPrefetcher(DnsPrefetchState state) {
        this.state = state;
    }

    @Override
    public void run() {
        final String hosts = CoreServices.getInstance().getPrefs().getString("pdn", null);
        // Resolves only if the list changed or over 480000 ms (eight minutes) passed; the same
        // list resolved five minutes ago is skipped.
        if (hosts != null && (!hosts.equals(state.lastHosts)
                || SystemClock.elapsedRealtime()
                > state.lastResolveTime + 480000L)) {
            // Prefetch DNS for all domains in the list.
            state.lastHosts = hosts;
            // Recorded before the lookups run, so repeat calls meanwhile don't queue duplicates.
            state.lastResolveTime = SystemClock.elapsedRealtime();
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Resolve each host name; failures are ignored.
                    for (String host : hosts.split(",")) {
                        try {
                            InetAddress.getByName(host);
                        } catch (Throwable ignored) {}
                    }
                }
            });
        }
    }
}
