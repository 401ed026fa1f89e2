/*
 * Keeps the device time zone in one static field. initialize reads the default zone and registers
 * a receiver that replaces the field on each time zone change broadcast. getDeviceTimeZone returns
 * the latest value from any thread.
 */
package com.talsatra.android.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.TimeZone;

/**
 * The device's time zone, kept current: initialize listens for time zone changes.
 */
public final class TimeZoneProvider {
  /**
   * volatile so that a zone written by the receiver is seen by readers on other threads. Before
   * initialize runs, it holds the default zone read when the class was loaded.
   */
  private static volatile TimeZone deviceTimeZone = TimeZone.getDefault();

  private TimeZoneProvider() {
  }

  /**
   * Each call registers one more receiver with the given context.
   */
  public static void initialize(Context context) {
    deviceTimeZone = TimeZone.getDefault();
    context.registerReceiver(new BroadcastReceiver() {
      @Override
      public void onReceive(Context receiverContext, Intent intent) {
        final String id = intent.getStringExtra(Intent.EXTRA_TIMEZONE);
        // TimeZone.getTimeZone returns GMT for an id it doesn't recognize; it does not throw.
        deviceTimeZone = id != null ? TimeZone.getTimeZone(id) : TimeZone.getDefault();
      }
    }, new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED));
  }

  public static TimeZone getDeviceTimeZone() {
    return deviceTimeZone;
  }
}
