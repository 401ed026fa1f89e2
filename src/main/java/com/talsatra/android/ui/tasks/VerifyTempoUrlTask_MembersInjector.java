/*
 * Sets the two dependency fields of an existing VerifyTempoUrlTask. injectMembers takes one value
 * from each stored Provider and passes it to the matching static setter, which assigns the field
 * on the task directly, so those fields must stay visible to this package.
 */
package com.talsatra.android.ui.tasks;

import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.service.AccountValidationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyTempoUrlTask_MembersInjector implements MembersInjector<VerifyTempoUrlTask> {
  private final Provider<AccountValidationService> serviceProvider;

  private final Provider<AccountDataDbProvider> accountDataProvider;

  public VerifyTempoUrlTask_MembersInjector(Provider<AccountValidationService> serviceProvider,
      Provider<AccountDataDbProvider> accountDataProvider) {
    this.serviceProvider = serviceProvider;
    this.accountDataProvider = accountDataProvider;
  }

  public static MembersInjector<VerifyTempoUrlTask> create(
      Provider<AccountValidationService> serviceProvider,
      Provider<AccountDataDbProvider> accountDataProvider) {
    return new VerifyTempoUrlTask_MembersInjector(serviceProvider, accountDataProvider);
  }

  /**
   * Each call asks both providers again, so injecting the same task twice may replace its fields
   * with different objects, depending on the provider bindings. The service field is set before
   * the account data field.
   */
  @Override
  public void injectMembers(VerifyTempoUrlTask instance) {
    injectService(instance, serviceProvider.get());
    injectAccountDataProvider(instance, accountDataProvider.get());
  }

  public static void injectService(VerifyTempoUrlTask instance,
      final AccountValidationService service) {
    instance.service = service;
  }

  public static void injectAccountDataProvider(VerifyTempoUrlTask instance,
      final AccountDataDbProvider accountDataProvider) {
    instance.accountDataProvider = accountDataProvider;
  }
}
