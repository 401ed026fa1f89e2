/*
 * Seven static setters fill package-visible fields of PendingFormsListFragment one at a time, each
 * with a plain assignment and no check. The class holds no state, so the caller decides which
 * fields are set and when.
 */
package com.talsatra.android.ui.fragments;

import androidx.lifecycle.ViewModelProvider;
import com.squareup.otto.Bus;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.adapters.ActionsAdapterFactory;

/**
 * Sets the injected fields of PendingFormsListFragment; the component calls one method per field.
 */
public final class PendingFormsListFragment_MembersInjector {
  public static void injectBus(PendingFormsListFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectAccounts(PendingFormsListFragment instance, AccountsProvider accounts) {
    instance.accounts = accounts;
  }

  public static void injectAdapterFactory(PendingFormsListFragment instance, ActionsAdapterFactory adapterFactory) {
    instance.adapterFactory = adapterFactory;
  }

  public static void injectAccountDataProvider(PendingFormsListFragment instance, AccountDataDbProvider accountDataProvider) {
    instance.accountDataProvider = accountDataProvider;
  }

  /**
   * Typed as the general ViewModelProvider.Factory, so any factory implementation can be stored
   * here, whereas AddAccountFragment's setter takes the DaggerViewModelFactory type specifically.
   */
  public static void injectViewModelFactory(PendingFormsListFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectOfflineFormManagerFactory(PendingFormsListFragment instance, OfflineFormManagerFactory offlineFormManagerFactory) {
    instance.offlineFormManagerFactory = offlineFormManagerFactory;
  }

  /**
   * Like the other setters, a second call replaces the earlier session.
   */
  public static void injectSession(PendingFormsListFragment instance, SessionManager session) {
    instance.session = session;
  }
}
