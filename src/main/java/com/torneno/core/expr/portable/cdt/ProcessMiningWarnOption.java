/*
 * Lists four warning options, with NONE first, and maps each one to XML by its constant name.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlType(name = "ProcessMiningWarnOption", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlEnum
public enum ProcessMiningWarnOption implements TalsatraEnum {
  NONE,
  STALE,
  INVALIDATED,
  KPI_EDITED;

  @Override
  public String value() {
    return name();
  }

  /**
   * valueOf throws IllegalArgumentException on an unknown name such as "none", while NONE.value()
   * gives "NONE".
   */
  public static ProcessMiningWarnOption fromValue(String v) {
    return valueOf(v);
  }
}
