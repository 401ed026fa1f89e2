package com.talsatra.android.ui.forms;

import com.talsatra.android.DeviceAttributes;

/**
 * Sets the injected fields of ButtonView; the component calls one method per field.
 */
public final class ButtonView_MembersInjector {
  public static void injectAttributes(ButtonView instance, DeviceAttributes attributes) {
    instance.attributes = attributes;
  }
}
