/*
 * Gives the RecordEventsCfgDto type its XML qualified name and holds the string keys of its fields
 * as compile-time constants. The class keeps no state and cannot be instantiated. The keys fall
 * into groups for the event, event type, subscriber and event reply record types, and each group
 * names a record type, a relationship and fields by UUID key.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Constants for the RecordEventsCfgDto CDT
 */
public final class RecordEventsCfgDtoConstants {
  public static final String LOCAL_PART = "RecordEventsCfgDto";
  /**
   * Built from LOCAL_PART, so renaming LOCAL_PART renames this qualified name too.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  /**
   * Every key string in this class is distinct; a new key that repeated an existing string would
   * name the same field.
   */
  public static final String ID = "id";
  public static final String UUID = "uuid";
  public static final String BASE_RECORD_TYPE_UUID = "baseRecordTypeUuid";
  public static final String GENERATE_COMMON_EVENTS = "generateCommonEvents";
  public static final String EVENT_RECORD_TYPE_UUID = "eventRecordTypeUuid";
  public static final String EVENT_RELATIONSHIP_UUID = "eventRelationshipUuid";
  public static final String EVENT_AUTOMATION_IDENTIFIER_FIELD_UUID = "eventAutomationIdentifierFieldUuid";
  public static final String TIMESTAMP_FIELD_UUID = "timestampFieldUuid";
  public static final String EVENT_TYPE_RECORD_TYPE_UUID = "eventTypeRecordTypeUuid";
  public static final String EVENT_TYPE_RELATIONSHIP_UUID = "eventTypeRelationshipUuid";
  public static final String EVENT_TYPE_FIELD_UUID = "eventTypeFieldUuid";
  public static final String SUBSCRIBER_RECORD_TYPE_UUID = "subscriberRecordTypeUuid";
  public static final String SUBSCRIBER_RELATIONSHIP_UUID = "subscriberRelationshipUuid";
  public static final String USER_FIELD_UUID = "userFieldUuid";
  public static final String EVENT_COMMENT_FIELD_UUID = "eventCommentFieldUuid";
  public static final String SUBSCRIBER_USER_FIELD_UUID = "subscriberUserFieldUuid";
  public static final String COMMENT_EVENT_TYPE_ID = "commentEventTypeId";
  /**
   * The reply keys mirror the event keys above (record type, relationship, comment, timestamp and
   * user) but are separate strings.
   */
  public static final String EVENT_REPLY_RECORD_TYPE_UUID = "eventReplyRecordTypeUuid";
  public static final String EVENT_REPLY_RELATIONSHIP_UUID = "eventReplyRelationshipUuid";
  public static final String EVENT_REPLY_COMMENT_FIELD_UUID = "eventReplyCommentFieldUuid";
  public static final String EVENT_REPLY_TIMESTAMP_FIELD_UUID = "eventReplyTimestampFieldUuid";
  public static final String EVENT_REPLY_USER_FIELD_UUID = "eventReplyUserFieldUuid";

  /**
   * Private so no instance can be made.
   */
  private RecordEventsCfgDtoConstants() {

  }
}
