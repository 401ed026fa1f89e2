/*
 * Sets the view-model factory field on an OfflineDataSyncActivity. injectMembers asks the provider
 * for a factory once per call and hands it to the static setter. That setter writes the field
 * directly, so the field must stay non-private and in this package.
 */
package com.talsatra.android.ui.compose.offlinedatasync;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineDataSyncActivity_MembersInjector implements MembersInjector<OfflineDataSyncActivity> {

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OfflineDataSyncActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OfflineDataSyncActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OfflineDataSyncActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OfflineDataSyncActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Can be called on its own to set a factory chosen by the caller without the provider; a null is
   * stored as is.
   */
  public static void injectViewModelFactory(OfflineDataSyncActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
