/*
 * Fills the nine injected fields of EntryDetailsActivity, which declares them without an access
 * modifier, so these static setters reach them from this package by plain assignment; each
 * replaces any earlier value and accepts null. onCreate reads session and feedAdapterFactory
 * directly, and the other adapter factories and the avatar provider when the session already has
 * the entry, so these must be set before it runs.
 */
package com.talsatra.android.ui;

import android.content.res.Resources;

import com.talsatra.android.ReactFeatures;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.adapters.EventDataAdapterFactory;
import com.talsatra.android.ui.adapters.FeedAdapterFactory;
import com.talsatra.android.ui.adapters.ParticipantsAdapterFactory;
import com.talsatra.android.ui.tasks.LoadListAvatarsHelper;

import javax.inject.Provider;

/**
 * Sets the injected fields of EntryDetailsActivity; the component calls one method per field.
 */
public final class EntryDetailsActivity_MembersInjector {
  public static void injectSession(EntryDetailsActivity instance, SessionManager session) {
    instance.session = session;
  }

  public static void injectService(EntryDetailsActivity instance, FeedService service) {
    instance.service = service;
  }

  public static void injectFeedAdapterFactory(EntryDetailsActivity instance, FeedAdapterFactory feedAdapterFactory) {
    instance.feedAdapterFactory = feedAdapterFactory;
  }

  public static void injectEventDataAdapterFactory(EntryDetailsActivity instance, EventDataAdapterFactory eventDataAdapterFactory) {
    instance.eventDataAdapterFactory = eventDataAdapterFactory;
  }

  public static void injectParticipantsAdapterFactory(EntryDetailsActivity instance, ParticipantsAdapterFactory participantsAdapterFactory) {
    instance.participantsAdapterFactory = participantsAdapterFactory;
  }

  /**
   * The provider, not a helper, is kept: showParticipants calls get() on it each time it lists
   * participants and posts that helper's runnable to the list.
   */
  public static void injectLoadEntryAvatarTaskProvider(EntryDetailsActivity instance, Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider) {
    instance.loadEntryAvatarTaskProvider = loadEntryAvatarTaskProvider;
  }

  public static void injectFileManager(EntryDetailsActivity instance, FileManager fileManager) {
    instance.fileManager = fileManager;
  }

  public static void injectResource(EntryDetailsActivity instance, Resources resource) {
    instance.resource = resource;
  }

  /**
   * reactFeatures is read later as well, when a related record item is tapped and the record
   * details intent is built.
   */
  public static void injectReactFeatures(EntryDetailsActivity instance, ReactFeatures reactFeatures) {
    instance.reactFeatures = reactFeatures;
  }
}
