/*
 * Supplies ReactSailFragmentViewModel instances. get pulls a form service, an offline form manager
 * factory, a session manager and an accounts provider from the stored providers. It hands them to
 * newInstance, which calls the view model constructor with them in that order.
 */
package com.talsatra.android.ui.viewmodels;

import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReactSailFragmentViewModel_Factory implements Factory<ReactSailFragmentViewModel> {
  private final Provider<FormService> formServiceProvider;

  private final Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AccountsProvider> accountsProvider;

  /**
   * Only stores the providers; none is asked for a value until get runs.
   */
  public ReactSailFragmentViewModel_Factory(Provider<FormService> formServiceProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AccountsProvider> accountsProvider) {
    this.formServiceProvider = formServiceProvider;
    this.offlineFormManagerFactoryProvider = offlineFormManagerFactoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.accountsProvider = accountsProvider;
  }

  /**
   * Returns a new view model on every call, since newInstance always calls new. Whether the four
   * dependencies are shared between those view models is up to the providers.
   */
  @Override
  public ReactSailFragmentViewModel get() {
    return newInstance(formServiceProvider.get(), offlineFormManagerFactoryProvider.get(), sessionManagerProvider.get(), accountsProvider.get());
  }

  public static ReactSailFragmentViewModel_Factory create(
      Provider<FormService> formServiceProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AccountsProvider> accountsProvider) {
    return new ReactSailFragmentViewModel_Factory(formServiceProvider, offlineFormManagerFactoryProvider, sessionManagerProvider, accountsProvider);
  }

  /**
   * Parameter order mirrors the view model constructor; the four types are distinct, so a swap is
   * a compile error.
   */
  public static ReactSailFragmentViewModel newInstance(FormService formService,
      OfflineFormManagerFactory offlineFormManagerFactory, SessionManager sessionManager,
      AccountsProvider accountsProvider) {
    return new ReactSailFragmentViewModel(formService, offlineFormManagerFactory, sessionManager, accountsProvider);
  }
}
