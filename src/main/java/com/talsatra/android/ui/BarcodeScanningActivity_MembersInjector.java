package com.talsatra.android.ui;

import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.DataSyncStateRepository;

/**
 * Sets the injected fields of BarcodeScanningActivity; the component calls one method per field.
 */
public final class BarcodeScanningActivity_MembersInjector {
  public static void injectDataSyncStateRepository(BarcodeScanningActivity instance, DataSyncStateRepository dataSyncStateRepository) {
    instance.dataSyncStateRepository = dataSyncStateRepository;
  }

  public static void injectAccountsProvider(BarcodeScanningActivity instance, AccountsProvider accountsProvider) {
    instance.accountsProvider = accountsProvider;
  }
}
