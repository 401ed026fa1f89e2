/*
 * Builds AccountsDatabaseImpl for the dependency graph from the Application, the preferences and
 * the Cryptography service, all three resolved at each get().
 */
package com.talsatra.android.database;

import android.app.Application;
import com.talsatra.android.Cryptography;
import com.talsatra.android.TalsatraPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates AccountsDatabaseImpl through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class AccountsDatabaseImpl_Factory implements Factory<AccountsDatabaseImpl> {
  /**
   * The Application object used as the database's context.
   */
  private final Provider<Application> contextProvider;

  /**
   * Source of the preferences handed to the accounts database.
   */
  private final Provider<TalsatraPreferences> preferencesProvider;

  /**
   * Source of the Cryptography instance, stored under the name securityProvider.
   */
  private final Provider<Cryptography> securityProvider;

  public AccountsDatabaseImpl_Factory(Provider<Application> contextProvider, Provider<TalsatraPreferences> preferencesProvider, Provider<Cryptography> securityProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.securityProvider = securityProvider;
  }

  @Override
  public AccountsDatabaseImpl get() {
    // Resolves context, preferences and cryptography in that order, the same order as the
    // constructor's parameters.
    return newInstance(contextProvider.get(), preferencesProvider.get(), securityProvider.get());
  }

  /**
   * Stores the three providers without resolving any of them.
   */
  public static AccountsDatabaseImpl_Factory create(Provider<Application> contextProvider, Provider<TalsatraPreferences> preferencesProvider, Provider<Cryptography> securityProvider) {
    return new AccountsDatabaseImpl_Factory(contextProvider, preferencesProvider, securityProvider);
  }

  /**
   * Direct construction for callers that already hold all three resolved values.
   */
  public static AccountsDatabaseImpl newInstance(Application context, TalsatraPreferences preferences, Cryptography security) {
    return new AccountsDatabaseImpl(context, preferences, security);
  }
}
