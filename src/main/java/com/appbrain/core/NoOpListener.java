package com.appbrain.core;

import api.EventRecorder;

/**
 * Event recorder that ignores all events.
 */
@SuppressWarnings("javadoc")
public final class NoOpListener implements EventRecorder {

  @Override
  public final void recordEvent(String name, int value) {
    // Do nothing
  }
}
