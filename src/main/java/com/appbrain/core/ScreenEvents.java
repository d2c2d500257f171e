package com.appbrain.core;

import android.util.SparseArray;

import api.InterstitialListener;
import util.AppLogger;
import util.AppUtil;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Dispatches events on screens, and allows to register listeners for them.
 */
public abstract class ScreenEvents {
  private static final String TAG = "o1";
  /**
   * Read and changed only inside runnables passed to runOnMainThread.
   */
  private static final SparseArray listeners = new SparseArray<>();
  private static final AtomicInteger nextId = new AtomicInteger();

  /**
   * Registers a listener and returns its id, or -1 if the listener is null.
   */
  public static int register(final InterstitialListener listener) {
    if (listener == null) {
      return -1;
    }
    int id;
    // -1 is the "no listener" id, so it is skipped should the counter wrap to it.
    do {
      id = nextId.incrementAndGet();
    } while (id == -1);
    final int key = id;
    AppUtil.runOnMainThread(new Runnable() {
      @Override
      public void run() {
        listeners.put(key, new ListenerEntry(listener));
      }
    });
    return key;
  }

  /**
   * Dispatches an event to the listener registered under the given id.
   */
  public static void dispatchEvent(final int id, final ScreenEvent event) {
    if (id == -1) {
      return;
    }
    AppUtil.runOnMainThread(new Runnable() {
      @Override
      public void run() {
        ListenerEntry listener = (ListenerEntry) listeners.get(id);
        if (listener == null) {
          AppLogger.warn("Event listener ID unknown: " + event + " id " +
              id);
          return;
        }
        try {
          // CREATED and AD_CLICKED reach the listener at most once each. CREATION_FAILED and
          // DISMISSED unregister the id even if the callback throws, so later events for it are
          // only logged.
          switch (event) {
            case CREATED:
              if (!listener.created) {
                listener.created = true;
                listener.listener.onPresented();
              }
              break;
            case CREATION_FAILED:
              try {
                // A failure after the screen was presented is reported as a dismissal, not as a
                // failure.
                if (listener.created) {
                  listener.listener.onDismissed(listener.clicked);
                } else {
                  listener.listener.onFailed(InterstitialListener.FailureReason.ERROR);
                }
              } finally {
                listeners.remove(id);
              }
              break;
            case AD_CLICKED:
              if (!listener.clicked) {
                listener.clicked = true;
                listener.listener.onClick();
              }
              break;
            case DISMISSED:
              try {
                listener.listener.onDismissed(listener.clicked);
              } finally {
                listeners.remove(id);
              }
              break;
          }
        } catch (Throwable e) {
          // Errors in the listener must not propagate.
          e.printStackTrace();
        }
      }
    });
  }

  public enum ScreenEvent {
    /** The screen has been created. */
    CREATED,

    /** There was an error creating the screen. */
    CREATION_FAILED,

    /** A valid screen was shown and then closed. */
    DISMISSED,

    /** User clicked an ad. */
    AD_CLICKED,
  }

  private static final class ListenerEntry {
    final InterstitialListener listener;
    boolean created;
    boolean clicked;

    ListenerEntry(InterstitialListener listener) {
      this.listener = listener;
    }
  }
}
