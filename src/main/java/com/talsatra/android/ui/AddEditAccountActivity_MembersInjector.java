package com.talsatra.android.ui;

import androidx.lifecycle.ViewModelProvider;
import com.talsatra.android.service.AccountsProvider;

/**
 * Sets the injected fields of AddEditAccountActivity; the component calls one method per field.
 */
public final class AddEditAccountActivity_MembersInjector {
  public static void injectAccounts(AddEditAccountActivity instance, AccountsProvider accounts) {
    instance.accounts = accounts;
  }

  public static void injectViewModelFactory(AddEditAccountActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
