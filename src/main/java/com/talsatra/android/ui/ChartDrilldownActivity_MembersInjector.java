package com.talsatra.android.ui;

import com.talsatra.android.service.SessionManager;
import com.talsatra.android.widget.ChartWebViewProvider;

/**
 * Sets the injected fields of ChartDrilldownActivity; the component calls one method per field.
 */
public final class ChartDrilldownActivity_MembersInjector {
  public static void injectWebViewProvider(ChartDrilldownActivity instance, ChartWebViewProvider webViewProvider) {
    instance.webViewProvider = webViewProvider;
  }

  public static void injectSession(ChartDrilldownActivity instance, SessionManager session) {
    instance.session = session;
  }
}
