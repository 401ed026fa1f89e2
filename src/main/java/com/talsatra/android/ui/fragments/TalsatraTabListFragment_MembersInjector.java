package com.talsatra.android.ui.fragments;

import com.talsatra.android.ui.tasks.LoadListAvatarsHelper;

import javax.inject.Provider;

/**
 * Sets the injected fields of TalsatraTabListFragment; the component calls one method per field.
 */
public final class TalsatraTabListFragment_MembersInjector {
  public static void injectLoadEntryAvatarTaskProvider(TalsatraTabListFragment<?> instance, Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider) {
    instance.loadEntryAvatarTaskProvider = loadEntryAvatarTaskProvider;
  }
}
