/*
 * Enum of seven trend colors whose XML text, value() result and fromValue input are all the
 * constant name.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlEnum
@XmlType(name = "KpiTrendColor", namespace = "http://www.talsatra.com/ae/types/2009")
public enum KpiTrendColor implements TalsatraEnum {
  AUTO,
  STANDARD,
  ACCENT,
  POSITIVE,
  NEGATIVE,
  SECONDARY,
  REVERSE;

  public String value() {
    return name();
  }

  public static KpiTrendColor fromValue(String v) {
    // AUTO here is a different constant from KpiTrend.AUTO, even though both have the same text.
    return valueOf(v);
  }

}
