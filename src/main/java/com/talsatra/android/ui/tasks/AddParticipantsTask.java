/*
 * Posts a list of participants to a social task's participants URI through the feed service. The
 * task returns no value.
 */
package com.talsatra.android.ui.tasks;

import android.content.Context;
import android.net.Uri;

import com.talsatra.android.model.Participant;
import com.talsatra.android.service.FeedService;

import java.util.List;

import javax.inject.Inject;

/**
 * Adds participants to a social task through its participants url.
 */
public class AddParticipantsTask extends InjectingAsyncTask<Void> {
  @Inject
  FeedService service;

  private final Uri participantsUri;
  private final List<Participant> participants;

  public AddParticipantsTask(Context context, Uri participantsUri, List<Participant> participants) {
    super(context);
    // Injection happens in the constructor, so service is set before call runs.
    getApplicationComponent().inject(this);
    this.participantsUri = participantsUri;
    this.participants = participants;
  }

  @Override
  public Void call() {
    service.addParticipants(participantsUri, participants);
    // The return type is Void, so the only possible value is null.
    return null;
  }
}
