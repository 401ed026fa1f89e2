/*
 * Assigns dependencies into PendingFormsActivity's package-visible fields; each static method
 * writes one field and does nothing else.
 */
package com.talsatra.android.ui;

import com.squareup.otto.Bus;
import com.talsatra.android.inject.DaggerViewModelFactory;
import com.talsatra.android.service.AccountsProvider;

/**
 * Sets the injected fields of PendingFormsActivity; the component calls one method per field.
 */
public final class PendingFormsActivity_MembersInjector {
  /**
   * No check is made: whatever is passed, null included, is stored as is.
   */
  public static void injectAccountsProvider(PendingFormsActivity instance, AccountsProvider accountsProvider) {
    instance.accountsProvider = accountsProvider;
  }

  public static void injectBus(PendingFormsActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectViewModelFactory(PendingFormsActivity instance, DaggerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
