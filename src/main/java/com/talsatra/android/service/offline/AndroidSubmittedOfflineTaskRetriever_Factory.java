/*
 * Dagger factory that builds an AndroidSubmittedOfflineTaskRetriever from a provider of
 * preferences. get() asks the provider for preferences on every call and passes them to
 * newInstance, which calls the constructor, so each get() returns a new retriever. create() only
 * wraps the provider.
 */
package com.talsatra.android.service.offline;

import com.talsatra.android.TalsatraPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidSubmittedOfflineTaskRetriever_Factory implements Factory<AndroidSubmittedOfflineTaskRetriever> {
  private final Provider<TalsatraPreferences> preferencesProvider;

  public AndroidSubmittedOfflineTaskRetriever_Factory(Provider<TalsatraPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AndroidSubmittedOfflineTaskRetriever get() {
    return newInstance(preferencesProvider.get());
  }

  public static AndroidSubmittedOfflineTaskRetriever_Factory create(
      Provider<TalsatraPreferences> preferencesProvider) {
    return new AndroidSubmittedOfflineTaskRetriever_Factory(preferencesProvider);
  }

  public static AndroidSubmittedOfflineTaskRetriever newInstance(TalsatraPreferences preferences) {
    return new AndroidSubmittedOfflineTaskRetriever(preferences);
  }
}
