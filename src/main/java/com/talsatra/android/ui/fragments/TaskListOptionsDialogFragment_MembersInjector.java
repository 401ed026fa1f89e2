/*
 * Fills the viewModelFactory field of a TaskListOptionsDialogFragment with a factory taken from a
 * Provider, either through injectMembers or by passing a factory directly to the static
 * injectViewModelFactory.
 */
package com.talsatra.android.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskListOptionsDialogFragment_MembersInjector implements MembersInjector<TaskListOptionsDialogFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TaskListOptionsDialogFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TaskListOptionsDialogFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TaskListOptionsDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TaskListOptionsDialogFragment instance) {
    // get() is called on every injection, so the Provider alone decides whether each dialog
    // fragment receives the same factory or a new one.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(TaskListOptionsDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
