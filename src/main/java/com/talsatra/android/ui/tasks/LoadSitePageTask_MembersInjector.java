/*
 * Fills the four @Inject fields of a LoadSitePageTask through Dagger's MembersInjector contract.
 * The constructor or create keeps one Provider per dependency, and injectMembers asks each one for
 * a value and passes it to the matching static setter, which assigns the task's field directly.
 * Those fields therefore need package visibility and must keep the names used here.
 */
package com.talsatra.android.ui.tasks;

import com.talsatra.android.database.CacheControllerProvider;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadSitePageTask_MembersInjector implements MembersInjector<LoadSitePageTask> {
  private final Provider<SessionManager> sessionProvider;

  private final Provider<FormService> formServiceProvider;

  /**
   * Despite the name, this is a Provider that yields a CacheControllerProvider. The task later
   * uses that CacheControllerProvider to get the cache controller for an account.
   */
  private final Provider<CacheControllerProvider> cacheControllerProvider;

  private final Provider<AccountsProvider> accountsProvider;

  public LoadSitePageTask_MembersInjector(
      Provider<SessionManager> sessionProvider,
      Provider<FormService> formServiceProvider,
      Provider<CacheControllerProvider> cacheControllerProvider,
      Provider<AccountsProvider> accountsProvider) {
    this.sessionProvider = sessionProvider;
    this.formServiceProvider = formServiceProvider;
    this.cacheControllerProvider = cacheControllerProvider;
    this.accountsProvider = accountsProvider;
  }

  public static MembersInjector<LoadSitePageTask> create(
      Provider<SessionManager> sessionProvider,
      Provider<FormService> formServiceProvider,
      Provider<CacheControllerProvider> cacheControllerProvider,
      Provider<AccountsProvider> accountsProvider) {
    return new LoadSitePageTask_MembersInjector(sessionProvider, formServiceProvider, cacheControllerProvider, accountsProvider);
  }

  @Override
  public void injectMembers(LoadSitePageTask instance) {
    // The Providers are asked in a fixed order. If one throws, the fields already set stay set and
    // the rest stay unset. The task calls its injection from its constructor, so all four fields
    // are filled before call() runs.
    injectSession(instance, sessionProvider.get());
    injectFormService(instance, formServiceProvider.get());
    injectCacheControllerProvider(instance, cacheControllerProvider.get());
    injectAccountsProvider(instance, accountsProvider.get());
  }

  /**
   * Each static setter assigns its argument without a null check, so it can set a single field
   * from a value the caller already holds.
   */
  public static void injectSession(LoadSitePageTask instance, SessionManager session) {
    instance.session = session;
  }

  public static void injectFormService(LoadSitePageTask instance, FormService formService) {
    instance.formService = formService;
  }

  public static void injectCacheControllerProvider(LoadSitePageTask instance,
      CacheControllerProvider cacheControllerProvider) {
    instance.cacheControllerProvider = cacheControllerProvider;
  }

  public static void injectAccountsProvider(LoadSitePageTask instance,
      AccountsProvider accountsProvider) {
    instance.accountsProvider = accountsProvider;
  }
}
