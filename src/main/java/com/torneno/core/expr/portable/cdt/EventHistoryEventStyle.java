/*
 * Enumerates event history display styles, serialized by JAXB and returned by value() as each
 * constant's own name.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlType(name = "EventHistoryEventStyle", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlEnum
public enum EventHistoryEventStyle implements TalsatraEnum {
  PREVIEW_LIST,
  FULL_LIST,
  TIMELINE,
  LIST_WITH_COMMENTS;

  @Override
  public String value() {
    return name();
  }

  /**
   * Expects the exact constant name, e.g. "TIMELINE"; any other string makes valueOf throw.
   */
  public static EventHistoryEventStyle fromValue(String name) {
    return EventHistoryEventStyle.valueOf(name);
  }
}
