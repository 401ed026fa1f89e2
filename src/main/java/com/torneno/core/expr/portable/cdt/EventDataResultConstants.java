/*
 * Collects, as string constants, the qualified XML name of the EventDataResult type and the names
 * of its properties, so callers refer to each name through one shared constant instead of a
 * repeated literal.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class EventDataResultConstants {
  public static final String LOCAL_PART = "EventDataResult";
  /**
   * Built from LOCAL_PART, so changing the local part also changes the qualified name; the same
   * namespace literal is repeated in the neighbouring constants classes and enums.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
  public static final String BASE_RECORD_ID = "baseRecordId";
  public static final String COMMENT = "comment";
  public static final String CREATED_BY = "createdBy";
  public static final String CREATED_ON = "createdOn";
  public static final String DESCRIPTION = "description";
  public static final String EVENT_TYPE = "eventType";
  public static final String HAS_ADMIN_ACCESS = "hasAdminAccess";
  public static final String IDENTIFIER = "identifier";
  public static final String IS_COMMENT = "isComment";
  public static final String IS_CREATED_BY_SET = "isCreatedBySet";
  public static final String RECORD_TYPE_UUID = "recordTypeUuid";
  public static final String NOTIFICATION_URL = "notificationUrl";
  public static final String ALLOW_USERS_TO_REPLY = "allowUsersToReply";
  public static final String RECORD_LINK = "recordLink";
  public static final String RECORD_TAG_TITLE = "recordTagTitle";
  public static final String REPLY_DATA = "replyData";
  public static final String SUBSCRIBERS_DATA = "subscribersData";

  /**
   * Private so this final class is never instantiated or subclassed; it only holds constants.
   */
  private EventDataResultConstants() {}
}
