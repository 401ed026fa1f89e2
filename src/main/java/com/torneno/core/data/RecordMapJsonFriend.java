package com.torneno.core.data;

/**
 * Gives the JSON reader of record maps the constructor it needs.
 */
public final class RecordMapJsonFriend {

  private RecordMapJsonFriend() {}

  /** The record map of the visible entries read, with the hidden attributes read. */
  public static RecordMap ofRecordMapFromJson(ImmutableDictionary visible, ImmutableDictionary hiddenAttributes) {
    return new RecordMap(visible, hiddenAttributes);
  }
}
