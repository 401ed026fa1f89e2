/*
 * Enum of four trend modes mapped by name: DIFFERENCE.value() is "DIFFERENCE", and fromValue
 * reverses it.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlEnum
@XmlType(name = "KpiTrend", namespace = "http://www.talsatra.com/ae/types/2009")
public enum KpiTrend implements TalsatraEnum {
  AUTO,
  DIFFERENCE,
  PERCENTAGE,
  NONE;

  public String value() {
    return name();
  }

  public static KpiTrend fromValue(String v) {
    // Lowercase or blank input throws IllegalArgumentException.
    return valueOf(v);
  }

}
