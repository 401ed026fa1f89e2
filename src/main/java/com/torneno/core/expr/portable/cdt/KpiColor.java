/*
 * Enumerates five KPI colours, from STANDARD to SECONDARY, using each constant name as its XML and
 * value() string.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlType(name = "KpiColor", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlEnum
public enum KpiColor implements TalsatraEnum {
  STANDARD,
  ACCENT,
  POSITIVE,
  NEGATIVE,
  SECONDARY;

  @Override
  public String value() {
    return name();
  }

  /**
   * Returns the constant whose name matches exactly; any other string makes valueOf throw.
   */
  public static KpiColor fromValue(String name) {
    return KpiColor.valueOf(name);
  }
}
