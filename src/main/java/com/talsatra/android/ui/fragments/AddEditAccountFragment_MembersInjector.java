/*
 * Dagger members injector that fills the two package-visible fields of an AddEditAccountFragment.
 * The constructor stores one Provider per field. injectMembers calls get() on each provider and
 * passes the result to a static setter, which assigns the field directly. The static setters can
 * also be called alone with values already in hand.
 */
package com.talsatra.android.ui.fragments;

import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.service.AccountValidationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddEditAccountFragment_MembersInjector implements MembersInjector<AddEditAccountFragment> {
  private final Provider<TalsatraPreferences> preferencesProvider;

  private final Provider<AccountValidationService> accountValidationServiceProvider;

  public AddEditAccountFragment_MembersInjector(Provider<TalsatraPreferences> preferencesProvider,
      Provider<AccountValidationService> accountValidationServiceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.accountValidationServiceProvider = accountValidationServiceProvider;
  }

  /**
   * Static factory that only wraps the constructor, taking the same two providers in the same
   * order.
   */
  public static MembersInjector<AddEditAccountFragment> create(
      Provider<TalsatraPreferences> preferencesProvider,
      Provider<AccountValidationService> accountValidationServiceProvider) {
    return new AddEditAccountFragment_MembersInjector(preferencesProvider, accountValidationServiceProvider);
  }

  @Override
  public void injectMembers(AddEditAccountFragment instance) {
    // Preferences are assigned before the validation service. Each provider is asked once per
    // injection, so whether the fragment gets a shared instance depends on how that provider is
    // scoped.
    injectPreferences(instance, preferencesProvider.get());
    injectAccountValidationService(instance, accountValidationServiceProvider.get());
  }

  public static void injectPreferences(AddEditAccountFragment instance,
      TalsatraPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectAccountValidationService(AddEditAccountFragment instance,
      AccountValidationService accountValidationService) {
    instance.accountValidationService = accountValidationService;
  }
}
