/*
 * Enumeration bound for JAXB with one constant, LABEL_AND_ICON, which is written to XML under its
 * own name.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlEnum
@XmlType(name = "RecordActionDisplay", namespace = "http://www.talsatra.com/ae/types/2009")
public enum RecordActionDisplay implements TalsatraEnum {
  LABEL_AND_ICON;

  @Override
  public String value() {
    return name();
  }

  /**
   * Case-sensitive inverse of value(); any other string throws IllegalArgumentException, and null
   * throws NullPointerException.
   */
  public static RecordActionDisplay fromValue(String v) {
    return valueOf(v);
  }
}
