/*
 * Lists five timeframes bound to an XML schema type. value() and fromValue() convert by the
 * constant's exact name, so renaming a constant changes its serialized form.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlType(namespace="http://www.talsatra.com/ae/types/2009", name="PotentialSavingsTimeframe")
@XmlEnum
public enum PotentialSavingsTimeframe implements TalsatraEnum {
  WEEK,
  MONTH,
  QUARTER,
  YEAR,
  PROCESS_LIFETIME;

  @Override
  public java.lang.String value() {
    return name();
  }

  /**
   * Throws IllegalArgumentException for any name not declared here, for example "week" in lower
   * case.
   */
  public static PotentialSavingsTimeframe fromValue(java.lang.String v) {
    return valueOf(v);
  }

}
