/*
 * Sends one comment on a feed entry through the feed service, together with the local URIs of its
 * attachments and its comment type. The session's valid feeds go along with the request, and the
 * feed that the service returns is the task's result.
 */
package com.talsatra.android.ui.tasks;

import android.content.Context;
import android.net.Uri;

import com.talsatra.android.model.EntryComment;
import com.talsatra.android.model.Feed;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.SessionManager;

import java.util.Set;

import javax.inject.Inject;

/**
 * Posts a comment, with its attachments, on a feed entry; the session's feeds get the new comment.
 */
public class AddCommentTask extends InjectingAsyncTask<Feed> {
  @Inject
  SessionManager session;

  @Inject
  FeedService service;

  private final String entryId;
  private final String comment;
  private final Uri postUri;
  private final EntryComment.CommentType commentType;
  /**
   * Local URIs of the files to attach. A Set keeps each file once.
   */
  private final Set<String> attachmentLocalUris;

  public AddCommentTask(Context context, String entryId, String comment, Uri postUri,
      EntryComment.CommentType commentType, Set<String> attachmentLocalUris) {
    super(context);
    // Fields are injected in the constructor, so session and service are set before call can use
    // them.
    getApplicationComponent().inject(this);
    this.entryId = entryId;
    this.comment = comment;
    this.postUri = postUri;
    this.commentType = commentType;
    this.attachmentLocalUris = attachmentLocalUris;
  }

  @Override
  public Feed call() {
    // The feeds are read from the session when call runs, not when the task is built.
    return service.postComment(entryId, comment, postUri, session.getValidFeeds(), commentType,
        attachmentLocalUris);
  }
}
