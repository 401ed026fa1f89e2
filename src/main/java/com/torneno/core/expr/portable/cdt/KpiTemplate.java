/*
 * Enum of three KPI templates: value() returns the name and fromValue parses it back, so STACKED
 * becomes "STACKED" and back again.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlEnum
@XmlType(name = "KpiTemplate", namespace = "http://www.talsatra.com/ae/types/2009")
public enum KpiTemplate implements TalsatraEnum {
  COMPACT,
  ADJACENT,
  STACKED;

  public String value() {
    return name();
  }

  public static KpiTemplate fromValue(String v) {
    // Lookup is by name, so reordering the constants changes ordinal() but not parsing.
    return valueOf(v);
  }

}
