/*
 * Enumerates comment card colour choices, each written to and read from XML under its constant
 * name.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlType(name = "EventHistoryCollaborationCommentCardColor", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlEnum
public enum EventHistoryCollaborationCommentCardColor implements TalsatraEnum {
  STANDARD,
  TRANSPARENT,
  ACCENT,
  CHARCOAL_SCHEME,
  NAVY_SCHEME,
  PLUM_SCHEME;

  @Override
  public String value() {
    return name();
  }

  /**
   * Case-sensitive lookup through valueOf: fromValue("ACCENT") gives ACCENT, while "accent" throws
   * IllegalArgumentException and null throws NullPointerException.
   */
  public static EventHistoryCollaborationCommentCardColor fromValue(String name) {
    return EventHistoryCollaborationCommentCardColor.valueOf(name);
  }
}
