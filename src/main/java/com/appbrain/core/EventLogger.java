/*
 * A single shared EventRecorder that turns a named value into a timestamped ConversionEvent and
 * passes it to EventReporter with 10000.
 */
package com.appbrain.core;

import api.EventRecorder;

public final class EventLogger implements EventRecorder {
  private static EventLogger instance;

  public static synchronized EventLogger getInstance() {
    if (instance == null) {
      instance = new EventLogger();
    }
    return instance;
  }

  @Override
  public final void recordEvent(String name, int value) {
    // Events are dropped while device state is uninitialized or config "convoff" is nonzero.
    if (!DeviceState.getInstance().isInitialized()
        || Config.Holder.INSTANCE.getInt("convoff", 0) != 0) {
      return;
    }

    // A 25-character name keeps its first 20; null passes through.
    String realName = name;
    // The name is limited to 20 chars.
    if (realName != null && realName.length() > 20) {
      realName = name.substring(0, 20);
    }
    proto.ConversionEvent cEvent =
        proto.ConversionEvent.newBuilder().setTimestamp(System.currentTimeMillis())
            .setName(realName).setValue(value).build();
    EventReporter.getInstance().send(cEvent, 10000);
  }

  private EventLogger() {
  }
}
