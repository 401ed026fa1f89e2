/*
 * Enum of two layout types, TOPBAR and SIDEBAR, whose XML text and value() result are the constant
 * name.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlEnum
@XmlType(name = "NavigationLayoutType", namespace = "http://www.talsatra.com/ae/types/2009")
public enum NavigationLayoutType implements TalsatraEnum {
  TOPBAR,
  SIDEBAR;

  public String value() {
    return name();
  }

  public static NavigationLayoutType fromValue(String v) {
    // Any text other than those two names, or null, throws.
    return valueOf(v);
  }

}
