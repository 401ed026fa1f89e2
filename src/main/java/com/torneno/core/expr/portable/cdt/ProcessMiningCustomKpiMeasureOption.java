/*
 * Lists five measure options bound to an XML schema type. Each constant converts to and from its
 * exact name.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlType(namespace="http://www.talsatra.com/ae/types/2009", name="ProcessMiningCustomKpiMeasureOption")
@XmlEnum
public enum ProcessMiningCustomKpiMeasureOption implements TalsatraEnum {
  AVERAGE,
  MEDIAN,
  TOTAL,
  MIN,
  MAX;

  @Override
  public java.lang.String value() {
    return name();
  }

  /**
   * Enum.valueOf is case-sensitive: it throws IllegalArgumentException for "median" and
   * NullPointerException for null.
   */
  public static ProcessMiningCustomKpiMeasureOption fromValue(java.lang.String v) {
    return valueOf(v);
  }

}
