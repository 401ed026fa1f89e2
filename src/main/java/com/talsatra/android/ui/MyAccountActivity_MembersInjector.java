package com.talsatra.android.ui;

import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.SessionManager;

/**
 * Sets the injected fields of MyAccountActivity; the component calls one method per field.
 */
public final class MyAccountActivity_MembersInjector {
  public static void injectAccounts(MyAccountActivity instance, AccountsProvider accounts) {
    instance.accounts = accounts;
  }

  public static void injectSession(MyAccountActivity instance, SessionManager session) {
    instance.session = session;
  }
}
