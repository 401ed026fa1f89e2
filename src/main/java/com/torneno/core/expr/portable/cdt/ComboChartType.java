/*
 * Enumerates the two combo chart kinds and maps each to and from its constant name.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlEnum
@XmlType(name = "ComboChartType", namespace = "http://www.talsatra.com/ae/types/2009")
public enum ComboChartType implements TalsatraEnum {
  COLUMN,
  LINE;

  @Override
  public String value() {
    return name();
  }

  public static ComboChartType fromValue(String v) {
    // Uses the enum's valueOf, which is case-sensitive: LINE gives LINE, line throws
    // IllegalArgumentException, and null throws NullPointerException.
    return valueOf(v);
  }
}
