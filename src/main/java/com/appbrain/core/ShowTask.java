/*
 * Captures all arguments for one interstitial display when created and passes them unchanged to
 * InterstitialPresenter.show when run. InterstitialShower posts it, so the display happens after
 * show returns.
 */
package com.appbrain.core;

import android.app.Activity;

import api.InterstitialListener;
import mediation.MediationSession;
import proto.EventType;

final class ShowTask implements Runnable {
  /**
   * True when show received non-null display settings.
   */
  private final boolean hasPlacement;
  private final InterstitialAdapter adapter;
  private final InterstitialListener listener;
  private final MediationSession session;
  private final Activity activity;
  /**
   * Holds the priority given to show.
   */
  private final double price;
  private final EventType eventType;

  ShowTask(Activity activity, boolean hasPlacement, InterstitialAdapter adapter,
                  InterstitialListener listener, MediationSession session, double price,
                  EventType eventType) {
    this.activity = activity;
    this.hasPlacement = hasPlacement;
    this.adapter = adapter;
    this.listener = listener;
    this.session = session;
    this.price = price;
    this.eventType = eventType;
  }

  @Override
  public final void run() {
    InterstitialPresenter
        .show(activity, hasPlacement, adapter, listener, session, price, eventType);
  }
}
