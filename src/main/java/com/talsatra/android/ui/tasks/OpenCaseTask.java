/*
 * Background task that passes the entry id, comment, comment uri and entry feed uri to
 * FeedService.openCase, together with the session's current valid feeds; the result is always
 * null.
 */
package com.talsatra.android.ui.tasks;

import android.content.Context;
import android.net.Uri;

import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.SessionManager;

import javax.inject.Inject;

/**
 * Opens a case from a feed entry by posting its comment; the session's feeds are refreshed.
 */
public class OpenCaseTask extends InjectingAsyncTask<Void> {
  @Inject
  FeedService service;

  @Inject
  SessionManager session;

  private final String entryId;
  private final String comment;
  private final Uri commentUri;
  private final Uri entryFeedUri;

  public OpenCaseTask(Context context, String entryId, String comment, Uri commentUri,
      Uri entryFeedUri) {
    super(context);
    getApplicationComponent().inject(this);
    this.entryId = entryId;
    this.comment = comment;
    this.commentUri = commentUri;
    this.entryFeedUri = entryFeedUri;
  }

  @Override
  public Void call() {
    // The valid feeds are read when call() runs, not when the task is built.
    service.openCase(entryId, comment, commentUri, entryFeedUri, session.getValidFeeds());
    return null;
  }
}
