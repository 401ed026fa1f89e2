/*
 * Enumerates the three heading colours; JAXB, value() and fromValue() all use each constant's
 * exact name.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlType(name = "HeadingColor", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlEnum
public enum HeadingColor implements TalsatraEnum {
  STANDARD,
  ACCENT,
  SECONDARY;

  @Override
  public String value() {
    return name();
  }

  /**
   * valueOf throws IllegalArgumentException for names such as "Accent" that differ only in case.
   */
  public static HeadingColor fromValue(String name) {
    return HeadingColor.valueOf(name);
  }
}
