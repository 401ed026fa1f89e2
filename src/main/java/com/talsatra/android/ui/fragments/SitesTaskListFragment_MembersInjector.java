/*
 * Fills the viewModelFactory field of a SitesTaskListFragment with a factory taken from a
 * Provider, either through injectMembers or by passing a factory directly to the static
 * injectViewModelFactory.
 */
package com.talsatra.android.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SitesTaskListFragment_MembersInjector implements MembersInjector<SitesTaskListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SitesTaskListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SitesTaskListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SitesTaskListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SitesTaskListFragment instance) {
    // get() is called on every injection, so the Provider alone decides whether each fragment
    // receives the same factory or a new one.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SitesTaskListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
