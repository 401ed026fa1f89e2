package com.talsatra.android;

import android.content.Context;

import com.talsatra.android.service.ColumnFormat;

/**
 * What the app needs to know about the device it runs on.
 */
public interface DeviceAttributes {
  boolean isLargeDevice();

  ColumnFormat getColumnFormat();

  boolean hasCamera(Context context);

  FormFactor getFormFactor();
}
