package com.talsatra.android.model.forms;

import com.talsatra.android.service.SessionManager;

/**
 * Sets the injected fields of PickerField; the component calls one method per field.
 */
public final class PickerField_MembersInjector {
  public static void injectSession(PickerField instance, SessionManager session) {
    instance.session = session;
  }
}
