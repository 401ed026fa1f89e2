/*
 * Lists the seven weekdays, starting from SUNDAY, and maps each one to XML by its constant name.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlType(name = "ProcessMiningSyncScheduleDayOfWeek", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlEnum
public enum ProcessMiningSyncScheduleDayOfWeek implements TalsatraEnum {
  /**
   * Declaration order sets ordinal(), so SUNDAY is 0 and SATURDAY is 6, unlike
   * java.time.DayOfWeek, which starts at MONDAY.
   */
  SUNDAY,
  MONDAY,
  TUESDAY,
  WEDNESDAY,
  THURSDAY,
  FRIDAY,
  SATURDAY;

  @Override
  public String value() {
    return name();
  }

  /**
   * Exact match only: "MONDAY" gives MONDAY, while "Monday" throws.
   */
  public static ProcessMiningSyncScheduleDayOfWeek fromValue(String v) {
    return valueOf(v);
  }
}
