/*
 * Holds the XML qualified name and the field-name keys of the NewsEntryHeaderWidget type, so
 * readers and writers of its fields use one spelling. The keys cover the event, participant,
 * recipient, link and menu fields of the header.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the NewsEntryHeaderWidget type, one key per element of the type, in
 * the type's element order.
 */
public final class NewsEntryHeaderWidgetConstants {
  public static final String LOCAL_PART = "NewsEntryHeaderWidget";
  /**
   * Derived from LOCAL_PART in the shared type namespace, so the two cannot disagree.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  /**
   * Each key is the camelCase form of its constant name. For example, UNAVAILABLE_GROUP_COUNT is
   * "unavailableGroupCount" and NEWS_ENTRY_LINK is "newsEntryLink". Changing a string renames that
   * field for every user of the key.
   */
  public static final String EVENT_TOOLTIP_TEXT = "eventTooltipText";
  public static final String EVENT_TYPE = "eventType";
  public static final String ICON_DOCUMENT = "iconDocument";
  public static final String PARTICIPANTS_TOOLTIP_TEXT = "participantsTooltipText";
  public static final String SECURITY_ICON = "securityIcon";
  public static final String SOURCE = "source";
  public static final String TIMESTAMP = "timestamp";
  public static final String NEWS_ENTRY_LINK = "newsEntryLink";
  public static final String PARTICIPANTS_LINK = "participantsLink";
  public static final String SHARE_ENTRY_LINK = "shareEntryLink";
  public static final String MORE_ACTIONS_MENU = "moreActionsMenu";
  public static final String RECIPIENT_GROUPS = "recipientGroups";
  public static final String RECIPIENT_USERS = "recipientUsers";
  public static final String UNAVAILABLE_GROUP_COUNT = "unavailableGroupCount";
  public static final String ACTIONS = "actions";

  private NewsEntryHeaderWidgetConstants() {
  }
}
