package com.talsatra.android.ui.tasks;

import android.content.Context;
import android.net.Uri;

import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.SessionManager;

import javax.inject.Inject;

/**
 * Unsubscribes the user from a feed's entries; once the server agrees, the session's news feed
 * drops them.
 */
public class UnsubscribeTask extends InjectingAsyncTask<Void> {
  @Inject
  FeedService service;

  @Inject
  SessionManager session;

  private final String feedId;
  private final Uri unsubscribeUrl;

  public UnsubscribeTask(String feedId, Uri unsubscribeUrl, Context context) {
    super(context);
    getApplicationComponent().inject(this);
    this.feedId = feedId;
    this.unsubscribeUrl = unsubscribeUrl;
  }

  @Override
  public Void call() {
    service.unsubscribe(feedId, unsubscribeUrl, session.getNewsFeed());
    return null;
  }
}
