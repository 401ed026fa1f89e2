/*
 * Lists the two count options bound to an XML schema type. Conversion in both directions uses the
 * constant's exact name.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlType(namespace="http://www.talsatra.com/ae/types/2009", name="ProcessMiningCustomKpiCountOption")
@XmlEnum
public enum ProcessMiningCustomKpiCountOption implements TalsatraEnum {
  OCCURRENCE,
  CASE;

  @Override
  public java.lang.String value() {
    return name();
  }

  /**
   * Case-sensitive: "case" throws IllegalArgumentException, and null throws NullPointerException.
   */
  public static ProcessMiningCustomKpiCountOption fromValue(java.lang.String v) {
    return valueOf(v);
  }

}
