/*
 * A background task that keeps a message with its posting options exactly as the caller gave them
 * and passes them all in one call to FeedService.postMessage, returning no result.
 */
package com.talsatra.android.ui.tasks;

import android.content.Context;
import android.net.Uri;

import com.talsatra.android.model.Feed;
import com.talsatra.android.model.FeedEntryCategory;
import com.talsatra.android.model.Participant;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.SessionManager;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Posts a message (broadcast, followers post or social task) with its attachments.
 */
public class SendMessageTask extends InjectingAsyncTask<Void> {
  @Inject
  FeedService service;

  @Inject
  SessionManager session;

  private final String message;
  private final List<Participant> participants;
  private final FeedEntryCategory type;
  /**
   * A boxed Boolean, so null can reach postMessage as well as true and false.
   */
  private final Boolean restricted;
  private final Uri broadcastUri;
  private final Feed currentFeed;
  /**
   * Kept as the caller's set, not copied, so changes made to it before call() runs are what gets
   * sent.
   */
  private final Set<String> attachmentUris;

  public SendMessageTask(Context context, String message, List<Participant> participants,
      FeedEntryCategory type, Boolean restricted, Uri broadcastUri, Feed currentFeed,
      Set<String> attachmentUris) {
    super(context);
    // Injection must come before call(), which reads service.
    getApplicationComponent().inject(this);
    this.message = message;
    this.participants = participants;
    this.type = type;
    this.restricted = restricted;
    this.broadcastUri = broadcastUri;
    this.currentFeed = currentFeed;
    this.attachmentUris = attachmentUris;
  }

  @Override
  public Void call() {
    service.postMessage(message, participants, type, restricted, broadcastUri, currentFeed,
        attachmentUris);
    return null;
  }
}
