/*
 * Writes three dependencies straight into InAppBrowserAuthActivity's fields: a ViewModelProvider
 * factory, a custom tabs launcher and the app configuration. Each method only assigns, so a second
 * call replaces the first value and null is stored as given.
 */
package com.talsatra.android.ui;

import androidx.lifecycle.ViewModelProvider;
import com.talsatra.android.TalsatraConfigurations;
import com.talsatra.android.service.CustomTabsLauncher;

/**
 * Sets the injected fields of InAppBrowserAuthActivity; the component calls one method per field.
 */
public final class InAppBrowserAuthActivity_MembersInjector {
  public static void injectViewModelFactory(InAppBrowserAuthActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectCustomTabsLauncher(InAppBrowserAuthActivity instance, CustomTabsLauncher customTabsLauncher) {
    instance.customTabsLauncher = customTabsLauncher;
  }

  public static void injectAppConfig(InAppBrowserAuthActivity instance, TalsatraConfigurations appConfig) {
    instance.appConfig = appConfig;
  }
}
