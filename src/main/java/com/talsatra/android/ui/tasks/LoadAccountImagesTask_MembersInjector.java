/*
 * Dagger members injector that gives a LoadAccountImagesTask its session, service, accounts and
 * cache fields from four providers. injectMembers resolves each provider once per call, in the
 * order session, FileService, AccountsProvider, AvatarCache, and routes the value through the
 * matching static setter. Each setter is a plain field assignment that can be used alone.
 */
package com.talsatra.android.ui.tasks;

import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AvatarCache;
import com.talsatra.android.service.FileService;
import com.talsatra.android.service.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadAccountImagesTask_MembersInjector implements
    MembersInjector<LoadAccountImagesTask> {
  private final Provider<SessionManager> sessionProvider;

  private final Provider<FileService> serviceProvider;

  private final Provider<AccountsProvider> accountsProvider;

  private final Provider<AvatarCache> cacheProvider;

  /**
   * The providers are only stored here and are not called until injection.
   */
  public LoadAccountImagesTask_MembersInjector(Provider<SessionManager> sessionProvider,
      Provider<FileService> serviceProvider, Provider<AccountsProvider> accountsProvider,
      Provider<AvatarCache> cacheProvider) {
    this.sessionProvider = sessionProvider;
    this.serviceProvider = serviceProvider;
    this.accountsProvider = accountsProvider;
    this.cacheProvider = cacheProvider;
  }

  public static MembersInjector<LoadAccountImagesTask> create(
      Provider<SessionManager> sessionProvider, Provider<FileService> serviceProvider,
      Provider<AccountsProvider> accountsProvider, Provider<AvatarCache> cacheProvider) {
    return new LoadAccountImagesTask_MembersInjector(sessionProvider, serviceProvider, accountsProvider, cacheProvider);
  }

  @Override
  public void injectMembers(LoadAccountImagesTask instance) {
    // If an earlier get() throws, the fields after it in this order are not assigned.
    injectSession(instance, sessionProvider.get());
    injectService(instance, serviceProvider.get());
    injectAccounts(instance, accountsProvider.get());
    injectCache(instance, cacheProvider.get());
  }

  public static void injectSession(LoadAccountImagesTask instance, SessionManager session) {
    instance.session = session;
  }

  public static void injectService(LoadAccountImagesTask instance, FileService service) {
    instance.service = service;
  }

  /**
   * Assigns the field directly, so it cannot be private in the task.
   */
  public static void injectAccounts(LoadAccountImagesTask instance, AccountsProvider accounts) {
    instance.accounts = accounts;
  }

  public static void injectCache(LoadAccountImagesTask instance, AvatarCache cache) {
    instance.cache = cache;
  }
}
