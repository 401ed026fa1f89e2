/*
 * Creates ReactSitesHomeViewModel objects by resolving three javax.inject providers and passing
 * their values, in a fixed order, to the view model's constructor. The providers are stored once
 * via the constructor or create. Each get() then resolves them afresh, while newInstance builds a
 * view model straight from values that are already in hand.
 */
package com.talsatra.android.ui.viewmodels;

import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.offline.OfflineEvaluatorController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReactSitesHomeViewModel_Factory implements Factory<ReactSitesHomeViewModel> {
  private final Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider;

  private final Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider;

  private final Provider<FileManager> fileManagerProvider;

  public ReactSitesHomeViewModel_Factory(
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider,
      Provider<FileManager> fileManagerProvider) {
    this.offlineFormManagerFactoryProvider = offlineFormManagerFactoryProvider;
    this.offlineEvaluatorControllerProvider = offlineEvaluatorControllerProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  /**
   * Returns a new view model on every call; no result is cached here, so any sharing comes from
   * how the three bindings are scoped.
   */
  @Override
  public ReactSitesHomeViewModel get() {
    return newInstance(offlineFormManagerFactoryProvider.get(), offlineEvaluatorControllerProvider.get(), fileManagerProvider.get());
  }

  public static ReactSitesHomeViewModel_Factory create(
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider,
      Provider<FileManager> fileManagerProvider) {
    return new ReactSitesHomeViewModel_Factory(offlineFormManagerFactoryProvider, offlineEvaluatorControllerProvider, fileManagerProvider);
  }

  /**
   * Skips the providers entirely, so a caller can construct the view model from ready values.
   */
  public static ReactSitesHomeViewModel newInstance(
      OfflineFormManagerFactory offlineFormManagerFactory,
      OfflineEvaluatorController offlineEvaluatorController, FileManager fileManager) {
    return new ReactSitesHomeViewModel(offlineFormManagerFactory, offlineEvaluatorController, fileManager);
  }
}
