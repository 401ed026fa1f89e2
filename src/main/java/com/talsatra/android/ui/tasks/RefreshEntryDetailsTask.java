/*
 * A background task that asks FeedService for one feed entry with its comments, passing the entry
 * id, a task uri and the session's valid feeds; the entry returned becomes the task's result.
 */
package com.talsatra.android.ui.tasks;

import android.content.Context;
import android.net.Uri;

import com.talsatra.android.model.FeedEntry;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.SessionManager;

import javax.inject.Inject;

/**
 * Refetches a feed entry with its comments and updates it in the session's feeds.
 */
public class RefreshEntryDetailsTask extends InjectingAsyncTask<FeedEntry> {
  @Inject
  SessionManager session;

  @Inject
  FeedService service;

  private final String entryId;
  private final Uri taskUri;

  public RefreshEntryDetailsTask(Context context, String entryId, Uri taskUri) {
    super(context);
    // Injection fills session and service, and call() reads both, so this has to run in the
    // constructor before the task can start.
    getApplicationComponent().inject(this);
    this.entryId = entryId;
    this.taskUri = taskUri;
  }

  @Override
  public FeedEntry call() {
    // The valid feeds are read when call() runs, not when the task is built.
    return service.getFeedEntryWithComments(entryId, taskUri, session.getValidFeeds());
  }
}
