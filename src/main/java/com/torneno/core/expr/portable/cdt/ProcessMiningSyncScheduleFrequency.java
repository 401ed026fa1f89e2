/*
 * Lists three sync frequencies and maps each one to XML by its constant name.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlType(name = "ProcessMiningSyncScheduleFrequency", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlEnum
public enum ProcessMiningSyncScheduleFrequency implements TalsatraEnum {
  DAILY,
  WEEKLY,
  MONTHLY;

  @Override
  public String value() {
    return name();
  }

  /**
   * Matching is exact and case-sensitive: "WEEKLY" gives WEEKLY, while "weekly" throws
   * IllegalArgumentException.
   */
  public static ProcessMiningSyncScheduleFrequency fromValue(String v) {
    return valueOf(v);
  }
}
