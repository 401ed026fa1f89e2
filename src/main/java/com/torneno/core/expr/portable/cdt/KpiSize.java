/*
 * Enum of three KPI sizes, written out by constant name, so renaming a constant changes the stored
 * text.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlEnum
@XmlType(name = "KpiSize", namespace = "http://www.talsatra.com/ae/types/2009")
public enum KpiSize implements TalsatraEnum {
  SMALL,
  STANDARD,
  LARGE;

  public String value() {
    return name();
  }

  public static KpiSize fromValue(String v) {
    // Any other text throws IllegalArgumentException.
    return valueOf(v);
  }

}
