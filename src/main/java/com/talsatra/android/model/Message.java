package com.talsatra.android.model;

import java.util.List;
import java.util.Set;

/**
 * A message posted to a feed: its text, the users and groups it is for, its kind, whether only
 * they may see it, and the addresses of its uploaded attachments.
 */
public class Message {
  private final String message;
  private final List<Participant> participants;
  private final FeedEntryCategory type;
  private final Boolean restricted;
  private final Set<String> attachmentUris;

  public Message(String message, List<Participant> participants, FeedEntryCategory type,
      Boolean restricted, Set<String> attachmentUris) {
    this.message = message;
    this.participants = participants;
    this.type = type;
    this.restricted = restricted;
    this.attachmentUris = attachmentUris;
  }

  public String getMessage() {
    return message;
  }

  public List<Participant> getParticipants() {
    return participants;
  }

  public FeedEntryCategory getType() {
    return type;
  }

  public Boolean getRestricted() {
    return restricted;
  }

  public Set<String> getAttachmentUris() {
    return attachmentUris;
  }
}
