/*
 * Accepts a comeback offer event only when the away time given at construction reaches the larger
 * of the offer's delay and five seconds.
 */
package com.appbrain.core;

import data.OfferEvent;

final class ComebackFilter implements InterstitialManager.EventFilter {
    final ComebackTracker tracker;
    final long elapsedMillis;

    @Override
    public final boolean matches(OfferEvent event) {
        long millis = event.getOffer().getDelayMillis();
        final long minMillis = 5000;
        // A delay of 2000 with 4000 away still fails, because the floor is 5000.
        if (elapsedMillis < Math.max(millis, minMillis)) {
            // Not enough time has passed since the app was left.
            return false;
        }
        return true;
    }

    ComebackFilter(ComebackTracker tracker, long elapsedMillis) {
        this.tracker = tracker;
        this.elapsedMillis = elapsedMillis;
    }
}
