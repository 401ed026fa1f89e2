package com.talsatra.android.ui;

import android.app.Application;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.service.SessionManager;

/**
 * Sets the injected fields of AbstractTabsActivity; the component calls one method per field.
 */
public final class AbstractTabsActivity_MembersInjector {
  public static void injectApp(AbstractTabsActivity instance, Application app) {
    instance.app = app;
  }

  public static void injectSessionManager(AbstractTabsActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectPreferences(AbstractTabsActivity instance, TalsatraPreferences preferences) {
    instance.preferences = preferences;
  }
}
