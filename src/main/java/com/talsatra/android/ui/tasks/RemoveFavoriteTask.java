/*
 * A background task that passes one remove-favorite uri to FeedService.removeFavorite; there is no
 * result, so call() returns null as its Void.
 */
package com.talsatra.android.ui.tasks;

import android.content.Context;
import android.net.Uri;

import com.talsatra.android.service.FeedService;

import javax.inject.Inject;

/**
 * Unstars a feed entry on the server through its remove-favorite url.
 */
public class RemoveFavoriteTask extends InjectingAsyncTask<Void> {
  @Inject
  FeedService service;

  private final Uri removeFavoriteUrl;

  public RemoveFavoriteTask(Uri removeFavoriteUrl, Context context) {
    super(context);
    // Injection sets service, which call() relies on.
    getApplicationComponent().inject(this);
    this.removeFavoriteUrl = removeFavoriteUrl;
  }

  @Override
  public Void call() {
    service.removeFavorite(removeFavoriteUrl);
    return null;
  }
}
