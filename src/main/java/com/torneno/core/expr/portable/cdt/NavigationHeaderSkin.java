/*
 * Enum of three header skins, written out and parsed by constant name.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlEnum
@XmlType(name = "NavigationHeaderSkin", namespace = "http://www.talsatra.com/ae/types/2009")
public enum NavigationHeaderSkin implements TalsatraEnum {
  MERCURY,
  HELIUM,
  SIDEBAR;

  public String value() {
    return name();
  }

  public static NavigationHeaderSkin fromValue(String v) {
    // "SIDEBAR" parses to this enum's own constant, which is distinct from
    // NavigationLayoutType.SIDEBAR.
    return valueOf(v);
  }

}
