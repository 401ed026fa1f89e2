/*
 * Stores each dependency of ActionsListFragment directly in its package-visible field, one static
 * method per field. No method reads another field or returns a value, so they can run in any
 * order. Until a method runs, the fragment's matching field stays null.
 */
package com.talsatra.android.ui.fragments;

import com.talsatra.android.ReactFeatures;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.database.FormsRepository;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.adapters.ActionsAdapterFactory;

/**
 * Sets the injected fields of ActionsListFragment; the component calls one method per field.
 */
public final class ActionsListFragment_MembersInjector {
  /**
   * A plain assignment with no check: a null argument leaves the field null, and a second call
   * replaces the earlier value.
   */
  public static void injectPreferences(ActionsListFragment instance, TalsatraPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectSession(ActionsListFragment instance, SessionManager session) {
    instance.session = session;
  }

  public static void injectFeedService(ActionsListFragment instance, FeedService feedService) {
    instance.feedService = feedService;
  }

  public static void injectFormService(ActionsListFragment instance, FormService formService) {
    instance.formService = formService;
  }

  public static void injectAdapterFactory(ActionsListFragment instance, ActionsAdapterFactory adapterFactory) {
    instance.adapterFactory = adapterFactory;
  }

  public static void injectReactFeatures(ActionsListFragment instance, ReactFeatures reactFeatures) {
    instance.reactFeatures = reactFeatures;
  }

  public static void injectFormsRepository(ActionsListFragment instance, FormsRepository formsRepository) {
    instance.formsRepository = formsRepository;
  }

  /**
   * Stores the factory itself; no offline form manager is created here.
   */
  public static void injectOfflineFormManagerFactory(ActionsListFragment instance, OfflineFormManagerFactory offlineFormManagerFactory) {
    instance.offlineFormManagerFactory = offlineFormManagerFactory;
  }
}
