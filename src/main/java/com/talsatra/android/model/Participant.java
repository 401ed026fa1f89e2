package com.talsatra.android.model;

import android.net.Uri;

/**
 * A user or group taking part in an entry, by relation ("recipient", "recipient-group", ...) and
 * address or name.
 */
public class Participant {
  static final String REL_RECIPIENT_GROUP = "recipient-group";
  private final String rel;
  private final Uri uri;

  public Participant(String rel, Uri uri) {
    this.rel = rel;
    this.uri = uri;
  }

  /** A group addressed by its name. */
  public static Participant recipientGroup(String groupName) {
    return new Participant(REL_RECIPIENT_GROUP, Uri.parse(Uri.encode(groupName)));
  }

  public String getRel() {
    return rel;
  }

  public Uri getUri() {
    return uri;
  }

  /** The record of a user participant, which its address names; a group has none. */
  public Uri getUserRecordUrl() {
    return REL_RECIPIENT_GROUP.equals(rel) ? null : uri;
  }

  /** The name shown: a group's name, or the last segment of a user's address. */
  public String getDisplay() {
    return REL_RECIPIENT_GROUP.equals(rel) ? Uri.decode(uri.toString()) : uri.getLastPathSegment();
  }
}
