/*
 * Enumerates the CARD and LIST comment layouts; value() returns the constant name, so value() and
 * fromValue() round-trip exactly.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlType(name = "EventHistoryCommentStyleLayout", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlEnum
public enum EventHistoryCommentStyleLayout implements TalsatraEnum {
  CARD,
  LIST;

  @Override
  public String value() {
    return name();
  }

  /**
   * Unknown or differently cased names throw IllegalArgumentException, as Enum.valueOf does.
   */
  public static EventHistoryCommentStyleLayout fromValue(String name) {
    return EventHistoryCommentStyleLayout.valueOf(name);
  }
}
