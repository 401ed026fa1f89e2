package com.talsatra.android.ui.forms;

import com.talsatra.android.DeviceAttributes;

/**
 * Sets the injected fields of ButtonLayoutView; the component calls one method per field.
 */
public final class ButtonLayoutView_MembersInjector {
  public static void injectAttributes(ButtonLayoutView instance, DeviceAttributes attributes) {
    instance.attributes = attributes;
  }
}
