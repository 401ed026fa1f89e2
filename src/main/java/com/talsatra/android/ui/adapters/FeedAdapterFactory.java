/*
 * Creates the feed adapters and the comments adapter, passing each one the file manager and avatar
 * cache the factory holds.
 */
package com.talsatra.android.ui.adapters;

import android.app.Application;
import android.content.Context;
import com.talsatra.android.Dates;
import com.talsatra.android.model.FeedEntry;
import com.talsatra.android.service.AvatarCache;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.SessionManager;
import java.util.List;

/**
 * Builds the feed adapters of the feed lists and the record news view.
 */
public class FeedAdapterFactory {
  private final FileManager fileManager;
  private final AvatarCache avatarCache;

  public FeedAdapterFactory(AvatarCache avatarCache, Application application, SessionManager sessionManager, Dates dates,
      FileManager fileManager) {
    this.fileManager = fileManager;
    this.avatarCache = avatarCache;
  }

  public FeedAdapter create(Context context, List<FeedEntry> entries, FeedAdapter.FeedActionsListener listener) {
    // Actions are on by default, but the adapter still turns them off when the listener is null.
    return create(context, entries, true, listener);
  }

  public FeedAdapter create(Context context, List<FeedEntry> entries, boolean showActions,
      FeedAdapter.FeedActionsListener listener) {
    return new FeedAdapter(context, entries, showActions, listener, fileManager, avatarCache);
  }

  /** Entry details' list of the entry and its comments. */
  public CommentsAdapter createComments(Context context) {
    // The comments adapter starts without entries and stays empty until its showEntry is called.
    return new CommentsAdapter(context, fileManager, avatarCache);
  }
}
