/*
 * Writes dependencies into PeoplePickerActivity's package-visible fields, one field per static
 * method.
 */
package com.talsatra.android.ui;

import com.talsatra.android.service.FeedService;
import com.talsatra.android.ui.adapters.PeoplePickerAdapter;
import com.talsatra.android.ui.tasks.LoadListAvatarsHelper;

import javax.inject.Provider;

/**
 * Sets the injected fields of PeoplePickerActivity; the component calls one method per field.
 */
public final class PeoplePickerActivity_MembersInjector {
  /**
   * Stores the provider itself rather than a helper, so the activity can ask it for a helper each
   * time it needs one.
   */
  public static void injectLoadAvatarHelper(PeoplePickerActivity instance, Provider<LoadListAvatarsHelper> loadAvatarHelper) {
    instance.loadAvatarHelper = loadAvatarHelper;
  }

  public static void injectService(PeoplePickerActivity instance, FeedService service) {
    instance.service = service;
  }

  /**
   * Like the avatar helper, the adapter comes through its provider, so the activity can get an
   * adapter when it needs one.
   */
  public static void injectPickerAdapterProvider(PeoplePickerActivity instance, Provider<PeoplePickerAdapter> pickerAdapterProvider) {
    instance.pickerAdapterProvider = pickerAdapterProvider;
  }
}
