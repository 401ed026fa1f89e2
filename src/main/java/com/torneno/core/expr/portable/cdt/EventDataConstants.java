/*
 * Names the EventData expression type through QNAME and the string keys of its nineteen fields, as
 * compile-time constants in a class that cannot be instantiated. Each key's text is the camel-case
 * form of its constant name.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/** Java Constants Class for Expression Type EventData */
public final class EventDataConstants {

   public static final String LOCAL_PART = "EventData";
   public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

   public static final String ALLOW_USERS_TO_COMMENT = "allowUsersToComment";
   public static final String ALLOW_USERS_TO_REPLY = "allowUsersToReply";
   /**
    * BASE_RECORD_IDENTIFIER and BASE_RECORD_ID_FOR_COMMENT spell the id part differently, as
    * baseRecordIdentifier and baseRecordIdForComment, so one must not stand in for the other.
    */
   public static final String BASE_RECORD_IDENTIFIER = "baseRecordIdentifier";
   public static final String BASE_RECORD_ID_FOR_COMMENT = "baseRecordIdForComment";
   public static final String COMMENT = "comment";
   public static final String DETAILS = "details";
   public static final String DETAILS_FIELD_UUIDS = "detailsFieldUuids";
   public static final String EVENT_TYPE_FIELD_UUID = "eventTypeFieldUuid";
   public static final String EVENT_TYPE_NAME = "eventTypeName";
   public static final String LOGICAL_EXPRESSION = "logicalExpression";
   public static final String NOTIFICATION_URL = "notificationUrl";
   /**
    * The text recordEventsCfg is the same as DesignerDtoRecordTypeConstants.RECORD_EVENTS_CFG, but
    * the two are separate constants.
    */
   public static final String RECORD_EVENTS_CFG = "recordEventsCfg";
   public static final String RECORD_IDENTIFIER = "recordIdentifier";
   public static final String RECORD_TYPE = "recordType";
   public static final String RECORD_TYPE_FOR_TAG = "recordTypeForTag";
   public static final String REPLY_DATA = "replyData";
   public static final String SUBSCRIBERS_DATA = "subscribersData";
   public static final String TIMESTAMP = "timestamp";
   public static final String USER = "user";

   /**
    * The constructor is private, so the class serves only as a holder for its constants.
    */
   private EventDataConstants() {}

}
