/*
 * Dagger factory that supplies TalsatraPerformanceService instances backed by a
 * FirebaseInstallationIdProvider. create stores the provider, get() resolves it and hands the
 * result to newInstance, and newInstance calls the constructor. Each get() therefore builds a new
 * service from this factory.
 */
package com.talsatra.android.service.tracing;

import com.talsatra.android.service.FirebaseInstallationIdProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TalsatraPerformanceService_Factory implements Factory<TalsatraPerformanceService> {
  private final Provider<FirebaseInstallationIdProvider> firebaseInstallationIdProvider;

  public TalsatraPerformanceService_Factory(
      Provider<FirebaseInstallationIdProvider> firebaseInstallationIdProvider) {
    this.firebaseInstallationIdProvider = firebaseInstallationIdProvider;
  }

  @Override
  public TalsatraPerformanceService get() {
    // The provider is resolved on each call; nothing is cached here.
    return newInstance(firebaseInstallationIdProvider.get());
  }

  public static TalsatraPerformanceService_Factory create(
      Provider<FirebaseInstallationIdProvider> firebaseInstallationIdProvider) {
    return new TalsatraPerformanceService_Factory(firebaseInstallationIdProvider);
  }

  public static TalsatraPerformanceService newInstance(
      FirebaseInstallationIdProvider firebaseInstallationIdProvider) {
    return new TalsatraPerformanceService(firebaseInstallationIdProvider);
  }
}
