/*
 * Builds WorkerControllerImpl for the dependency graph, resolving the accounts provider at each
 * get() and passing it to the constructor.
 */
package com.talsatra.android.background;

import com.talsatra.android.service.AccountsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates WorkerControllerImpl through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class WorkerControllerImpl_Factory implements Factory<WorkerControllerImpl> {
  /**
   * Source of the accounts provider, the only dependency of the controller.
   */
  private final Provider<AccountsProvider> accountsProviderProvider;

  public WorkerControllerImpl_Factory(Provider<AccountsProvider> accountsProviderProvider) {
    this.accountsProviderProvider = accountsProviderProvider;
  }

  @Override
  public WorkerControllerImpl get() {
    // The accounts provider is resolved at call time, so each controller gets whatever that
    // binding returns then.
    return newInstance(accountsProviderProvider.get());
  }

  public static WorkerControllerImpl_Factory create(Provider<AccountsProvider> accountsProviderProvider) {
    return new WorkerControllerImpl_Factory(accountsProviderProvider);
  }

  /**
   * Builds from an already resolved accounts provider.
   */
  public static WorkerControllerImpl newInstance(AccountsProvider accountsProvider) {
    return new WorkerControllerImpl(accountsProvider);
  }
}
