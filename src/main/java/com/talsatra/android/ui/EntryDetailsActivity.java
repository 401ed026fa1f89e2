package com.talsatra.android.ui;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import com.talsatra.android.ReactFeatures;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.adapters.EventDataAdapterFactory;
import com.talsatra.android.ui.adapters.FeedAdapterFactory;
import com.talsatra.android.ui.adapters.ParticipantsAdapterFactory;
import com.talsatra.android.ui.tasks.LoadListAvatarsHelper;
import com.talsatra.android.ui.tasks.RefreshEntryDetailsTask;
import com.talsatra.android.ui.tasks.TaskHolder;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The screen that the injector fills; its members are the ones the component injects.
 */
public class EntryDetailsActivity extends AbstractLinkHandlingActivity {
  @Inject
  SessionManager session;

  @Inject
  FeedService service;

  @Inject
  FeedAdapterFactory feedAdapterFactory;

  @Inject
  EventDataAdapterFactory eventDataAdapterFactory;

  @Inject
  ParticipantsAdapterFactory participantsAdapterFactory;

  @Inject
  Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider;

  @Inject
  FileManager fileManager;

  @Inject
  Resources resource;

  @Inject
  ReactFeatures reactFeatures;

  private final TaskHolder<EntryDetailsActivity> taskHolder = new TaskHolder<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    taskHolder.attach(this);
  }

  @Override
  protected void onDestroy() {
    taskHolder.detach();
    super.onDestroy();
  }

  /**
   * Fetches the entry again with its comments, e.g. after an attachment failed to open, so the
   * session's feeds show the server's state of the entry.
   */
  public void doUpdateEntryDetails() {
    new RefreshEntryDetailsTask(this, getIntent().getStringExtra("ENTRY_ID"),
        (Uri) getIntent().getParcelableExtra("ENTRY_DETAILS_URL")).execute();
  }

  @Override
  public TaskHolder<?> getTaskHolder() {
    return taskHolder;
  }
}
