/*
 * Names the one toggle widget style, NORMAL, whose XML and string value is its constant name.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlEnum
@XmlType(name = "ToggleWidgetStyle", namespace = "http://www.talsatra.com/ae/types/2009")
public enum ToggleWidgetStyle implements TalsatraEnum {
  NORMAL;

  @Override
  public String value() {
    return name();
  }

  public static ToggleWidgetStyle fromValue(String v) {
    // Unknown or differently cased strings throw IllegalArgumentException, and null throws
    // NullPointerException.
    return valueOf(v);
  }
}
