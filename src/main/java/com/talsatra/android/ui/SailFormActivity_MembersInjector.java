/*
 * Static setters, one for each injected field of SailFormActivity. Each one writes the
 * package-private field with no checks and no required order. They must all run before the
 * activity uses the fields, for example before initializeEngine opens an offline form.
 */
package com.talsatra.android.ui;

import com.squareup.otto.Bus;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.database.CacheControllerProvider;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.service.AnalyticsService;

/**
 * Sets the injected fields of SailFormActivity; the component calls one method per field.
 */
public final class SailFormActivity_MembersInjector {
  public static void injectDataProvider(SailFormActivity instance, AccountDataDbProvider dataProvider) {
    instance.dataProvider = dataProvider;
  }

  /**
   * SailFormActivity posts PendingFormsChanged on this bus when an offline form is submitted.
   */
  public static void injectBus(SailFormActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectCacheControllerProvider(SailFormActivity instance, CacheControllerProvider cacheControllerProvider) {
    instance.cacheControllerProvider = cacheControllerProvider;
  }

  public static void injectAnalyticsService(SailFormActivity instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  /**
   * initializeEngine takes an offline form's manager from this factory, keyed by the form's
   * FORM_UUID.
   */
  public static void injectFormManagerFactory(SailFormActivity instance, OfflineFormManagerFactory formManagerFactory) {
    instance.formManagerFactory = formManagerFactory;
  }
}
