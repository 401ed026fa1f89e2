/*
 * Dagger members injector for AbstractChartField that writes the webViewProvider and session
 * fields. injectMembers reads a value from each provider per call and assigns webViewProvider
 * first, then session. The static inject methods set one field directly. The fields are
 * package-private, which lets this same-package class assign them.
 */
package com.talsatra.android.model.forms;

import com.talsatra.android.service.SessionManager;
import com.talsatra.android.widget.ChartWebViewProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractChartField_MembersInjector implements MembersInjector<AbstractChartField> {
  private final Provider<ChartWebViewProvider> webViewProvider;

  private final Provider<SessionManager> sessionProvider;

  public AbstractChartField_MembersInjector(
      Provider<ChartWebViewProvider> webViewProvider, Provider<SessionManager> sessionProvider) {
    this.webViewProvider = webViewProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<AbstractChartField> create(
      Provider<ChartWebViewProvider> webViewProvider, Provider<SessionManager> sessionProvider) {
    return new AbstractChartField_MembersInjector(webViewProvider, sessionProvider);
  }

  @Override
  public void injectMembers(AbstractChartField instance) {
    injectWebViewProvider(instance, webViewProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  public static void injectWebViewProvider(
      AbstractChartField instance, ChartWebViewProvider webViewProvider) {
    instance.webViewProvider = webViewProvider;
  }

  public static void injectSession(AbstractChartField instance, SessionManager session) {
    instance.session = session;
  }
}
