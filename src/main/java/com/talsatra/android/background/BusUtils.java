package com.talsatra.android.background;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * Otto's bus checks that events are posted on the main thread, so background work posts through
 * here.
 */
public final class BusUtils {
  private BusUtils() {
  }

  public static void postToMainThread(final Bus bus, final Object event) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      bus.post(event);
    } else {
      new Handler(Looper.getMainLooper()).post(() -> bus.post(event));
    }
  }
}
