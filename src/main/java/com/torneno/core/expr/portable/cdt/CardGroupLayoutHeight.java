/*
 * Represents CardGroupLayoutHeight as an XML enumeration whose text form is the constant name,
 * converted both ways by value() and fromValue.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlEnum
@XmlType(name = "CardGroupLayoutHeight", namespace = "http://www.talsatra.com/ae/types/2009")
public enum CardGroupLayoutHeight implements TalsatraEnum {
  AUTO;

  @Override
  public String value() {
    return name();
  }

  /**
   * fromValue("AUTO") returns AUTO; "auto" or any other name throws IllegalArgumentException, and
   * null throws NullPointerException.
   */
  public static CardGroupLayoutHeight fromValue(String v) {
    return valueOf(v);
  }
}
