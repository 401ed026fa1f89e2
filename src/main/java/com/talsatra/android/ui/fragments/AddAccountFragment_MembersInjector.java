/*
 * Three static setters write the view-model factory, the configurations and the dates straight
 * into package-visible fields of AddAccountFragment, so the fragment needs no setters of its own;
 * each call overwrites its field and stores whatever it is given, null included.
 */
package com.talsatra.android.ui.fragments;

import com.talsatra.android.Dates;
import com.talsatra.android.TalsatraConfigurations;
import com.talsatra.android.inject.DaggerViewModelFactory;

/**
 * Sets the injected fields of AddAccountFragment; the component calls one method per field.
 */
public final class AddAccountFragment_MembersInjector {
  public static void injectViewModelFactory(AddAccountFragment instance, DaggerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectConfigurations(AddAccountFragment instance, TalsatraConfigurations configurations) {
    instance.configurations = configurations;
  }

  public static void injectDates(AddAccountFragment instance, Dates dates) {
    instance.dates = dates;
  }
}
