/*
 * Lists the two display types bound to an XML schema type. Conversion in both directions uses the
 * constant's exact name.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlType(namespace="http://www.talsatra.com/ae/types/2009", name="ProcessMiningCustomKpiDisplayType")
@XmlEnum
public enum ProcessMiningCustomKpiDisplayType implements TalsatraEnum {
  ABSOLUTE,
  PERCENTAGE;

  @Override
  public java.lang.String value() {
    return name();
  }

  /**
   * Throws IllegalArgumentException for any name not declared here, such as "Absolute".
   */
  public static ProcessMiningCustomKpiDisplayType fromValue(java.lang.String v) {
    return valueOf(v);
  }

}
