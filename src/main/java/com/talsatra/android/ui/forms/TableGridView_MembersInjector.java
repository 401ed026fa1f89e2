package com.talsatra.android.ui.forms;

import com.talsatra.android.service.SessionManager;

/**
 * Sets the injected fields of TableGridView; the component calls one method per field.
 */
public final class TableGridView_MembersInjector {
  public static void injectSession(TableGridView instance, SessionManager session) {
    instance.session = session;
  }
}
