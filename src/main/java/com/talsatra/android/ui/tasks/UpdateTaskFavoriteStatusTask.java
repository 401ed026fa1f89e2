/*
 * A background task that sets a task's favorite flag on the server through one uri, choosing
 * between two FeedService calls by a boolean fixed at construction.
 */
package com.talsatra.android.ui.tasks;

import android.content.Context;
import android.net.Uri;

import com.talsatra.android.service.FeedService;

import javax.inject.Inject;

/**
 * Marks a task as favorite, or not, through the given url.
 */
public class UpdateTaskFavoriteStatusTask extends InjectingAsyncTask<Void> {
  @Inject
  FeedService service;

  private final Uri favoriteUri;
  private final boolean favorite;

  public UpdateTaskFavoriteStatusTask(Context context, Uri favoriteUri, boolean favorite) {
    super(context);
    getApplicationComponent().inject(this);
    this.favoriteUri = favoriteUri;
    this.favorite = favorite;
  }

  @Override
  public Void call() {
    // true calls markTaskAsFavorite and false markTaskAsNotFavorite; the same uri goes to either
    // one.
    if (favorite) {
      service.markTaskAsFavorite(favoriteUri);
    } else {
      service.markTaskAsNotFavorite(favoriteUri);
    }
    return null;
  }
}
