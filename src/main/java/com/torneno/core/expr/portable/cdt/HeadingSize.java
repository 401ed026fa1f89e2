/*
 * Enumerates six heading sizes from LARGE_PLUS down to EXTRA_SMALL; value() returns the constant
 * name, which fromValue() maps back.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlType(name = "HeadingSize", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlEnum
public enum HeadingSize implements TalsatraEnum {
  LARGE_PLUS,
  LARGE,
  MEDIUM_PLUS,
  MEDIUM,
  SMALL,
  EXTRA_SMALL;

  @Override
  public String value() {
    return name();
  }

  /**
   * Null input makes valueOf throw NullPointerException rather than return null.
   */
  public static HeadingSize fromValue(String name) {
    return HeadingSize.valueOf(name);
  }
}
