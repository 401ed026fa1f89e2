/*
 * Enum of three card group styles, whose XML text is the constant name, so DARK_BLUE is written as
 * "DARK_BLUE".
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlEnum
@XmlType(name = "NavigationCardGroupStyle", namespace = "http://www.talsatra.com/ae/types/2009")
public enum NavigationCardGroupStyle implements TalsatraEnum {
  DEFAULT,
  DARK_BLUE,
  ACCENT;

  public String value() {
    return name();
  }

  public static NavigationCardGroupStyle fromValue(String v) {
    // The underscore must be kept: "DARK BLUE" throws.
    return valueOf(v);
  }

}
