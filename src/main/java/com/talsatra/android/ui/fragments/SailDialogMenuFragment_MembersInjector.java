package com.talsatra.android.ui.fragments;

import com.talsatra.android.service.SessionManager;

/**
 * Sets the injected fields of SailDialogMenuFragment; the component calls one method per field.
 */
public final class SailDialogMenuFragment_MembersInjector {
  public static void injectSession(SailDialogMenuFragment instance, SessionManager session) {
    instance.session = session;
  }
}
