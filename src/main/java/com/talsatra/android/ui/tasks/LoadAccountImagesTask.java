/*
 * Runs in the background and sets the current account's icon and cover photo from the session's
 * avatar and cover-photo urls. Each image goes through load(), which reads the AvatarCache first
 * and only downloads and caches on a miss. The task's result is always null.
 */
package com.talsatra.android.ui.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.talsatra.android.model.Account;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AvatarCache;
import com.talsatra.android.service.FileService;
import com.talsatra.android.service.SessionManager;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Downloads the signed-in user's avatar and cover photo into the current account, which the
 * navigation drawer's header shows; images already in the avatar cache are not fetched again.
 */
public class LoadAccountImagesTask extends InjectingAsyncTask<Void> {
  @Inject
  SessionManager session;

  @Inject
  FileService service;

  @Inject
  AccountsProvider accounts;

  @Inject
  AvatarCache cache;

  public LoadAccountImagesTask(Context context) {
    super(context);
    getApplicationComponent().inject(this);
  }

  @Override
  public Void call() throws IOException {
    Account account = accounts.getCurrentAccount();
    // Without a current account nothing is loaded.
    if (account == null) {
      return null;
    }
    Bitmap avatar = load(session.getUserAvatarUrl());
    // A null url or a failed download leaves the account's existing image as it is.
    if (avatar != null) {
      account.setIcon(avatar);
    }
    Bitmap coverPhoto = load(session.getUserCoverPhotoUrl());
    if (coverPhoto != null) {
      account.setCoverPhoto(coverPhoto);
    }
    return null;
  }

  private Bitmap load(Uri url) throws IOException {
    if (url == null) {
      return null;
    }
    Bitmap image = cache.getAvatar(url);
    if (image == null) {
      image = service.downloadAvatar(url);
      // Only non-null downloads are cached, so a failed one is tried again on the next run.
      if (image != null) {
        cache.addAvatar(url, image);
      }
    }
    return image;
  }
}
