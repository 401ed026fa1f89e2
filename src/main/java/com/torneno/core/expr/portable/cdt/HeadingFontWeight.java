/*
 * Enumerates four heading font weights, from LIGHT to BOLD, each serialized and looked up by its
 * constant name.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlType(name = "HeadingFontWeight", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlEnum
public enum HeadingFontWeight implements TalsatraEnum {
  LIGHT,
  REGULAR,
  SEMI_BOLD,
  BOLD;

  @Override
  public String value() {
    return name();
  }

  /**
   * Exact-name lookup: "SEMI_BOLD" matches, while "SemiBold" throws IllegalArgumentException.
   */
  public static HeadingFontWeight fromValue(String name) {
    return HeadingFontWeight.valueOf(name);
  }
}
