package com.talsatra.android.ui;

import com.talsatra.android.Dates;
import com.talsatra.android.TalsatraConfigurations;
import com.talsatra.android.inject.DaggerViewModelFactory;
import com.talsatra.android.mam.TalsatraMAMService;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AvatarCache;
import com.talsatra.android.service.CustomFontDownloadManager;
import com.talsatra.android.service.SessionManager;

/**
 * Sets the injected fields of AccountsActivity; the component calls one method per field.
 */
public final class AccountsActivity_MembersInjector {
  public static void injectAccounts(AccountsActivity instance, AccountsProvider accounts) {
    instance.accounts = accounts;
  }

  public static void injectSession(AccountsActivity instance, SessionManager session) {
    instance.session = session;
  }

  public static void injectAvatarCache(AccountsActivity instance, AvatarCache avatarCache) {
    instance.avatarCache = avatarCache;
  }

  public static void injectViewModelFactory(AccountsActivity instance, DaggerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTalsatraConfigurations(AccountsActivity instance, TalsatraConfigurations talsatraConfigurations) {
    instance.talsatraConfigurations = talsatraConfigurations;
  }

  public static void injectDates(AccountsActivity instance, Dates dates) {
    instance.dates = dates;
  }

  public static void injectCustomFontDownloadManager(AccountsActivity instance, CustomFontDownloadManager customFontDownloadManager) {
    instance.customFontDownloadManager = customFontDownloadManager;
  }

  public static void injectMamService(AccountsActivity instance, TalsatraMAMService mamService) {
    instance.mamService = mamService;
  }
}
