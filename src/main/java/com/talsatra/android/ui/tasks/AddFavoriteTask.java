package com.talsatra.android.ui.tasks;

import android.content.Context;
import android.net.Uri;

import com.talsatra.android.service.FeedService;

import javax.inject.Inject;

/**
 * Stars a feed entry on the server: the entry's id is posted to the session's add-favorite url.
 * The feeds held in the session are starred by the caller before this runs.
 */
public class AddFavoriteTask extends InjectingAsyncTask<Void> {
  @Inject
  FeedService service;

  private final String entryId;
  private final Uri addFavoriteUrl;

  public AddFavoriteTask(String entryId, Uri addFavoriteUrl, Context context) {
    super(context);
    getApplicationComponent().inject(this);
    this.entryId = entryId;
    this.addFavoriteUrl = addFavoriteUrl;
  }

  @Override
  public Void call() {
    service.addFavorite(entryId, addFavoriteUrl);
    return null;
  }
}
