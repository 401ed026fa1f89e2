/*
 * Four alignment constants whose XML and string value is the constant name, so fromValue(value())
 * returns the same constant.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlEnum
@XmlType(name = "ValueAlignment", namespace = "http://www.talsatra.com/ae/types/2009")
public enum ValueAlignment implements TalsatraEnum {
  CENTER,
  DEFAULT,
  LEFT,
  RIGHT;

  @Override
  public String value() {
    return name();
  }

  public static ValueAlignment fromValue(String v) {
    // Matching is exact and case-sensitive, so "left" throws IllegalArgumentException and null
    // throws NullPointerException.
    return valueOf(v);
  }
}
