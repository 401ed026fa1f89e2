/*
 * Lists four time units bound to an XML schema type. Each constant converts to and from its exact
 * name, so renaming one changes its XML form.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlType(namespace="http://www.talsatra.com/ae/types/2009", name="PotentialSavingsTimeUnit")
@XmlEnum
public enum PotentialSavingsTimeUnit implements TalsatraEnum {
  MINUTES,
  HOURS,
  DAYS,
  WEEKS;

  @Override
  public java.lang.String value() {
    return name();
  }

  /**
   * Enum.valueOf is case-sensitive: it throws IllegalArgumentException on an unknown name and
   * NullPointerException on null.
   */
  public static PotentialSavingsTimeUnit fromValue(java.lang.String v) {
    return valueOf(v);
  }

}
