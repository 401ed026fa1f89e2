/*
 * Enum of three line styles, SOLID, DOT and DASH, written out and parsed by exact constant name.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlEnum
@XmlType(name = "LineStyle", namespace = "http://www.talsatra.com/ae/types/2009")
public enum LineStyle implements TalsatraEnum {
  SOLID,
  DOT,
  DASH;

  public String value() {
    return name();
  }

  public static LineStyle fromValue(String v) {
    // Text that doesn't match throws IllegalArgumentException.
    return valueOf(v);
  }

}
