package com.talsatra.android.model.forms;

import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.service.IntentProvider;

/**
 * Sets the injected fields of BarcodeField; the component calls one method per field.
 */
public final class BarcodeField_MembersInjector {
  public static void injectDeviceAttributes(BarcodeField instance, DeviceAttributes deviceAttributes) {
    instance.deviceAttributes = deviceAttributes;
  }

  public static void injectIntentProvider(BarcodeField instance, IntentProvider intentProvider) {
    instance.intentProvider = intentProvider;
  }
}
