/*
 * Maps the ImageSize XML enumeration by constant name, so the XML text and value() are identical;
 * THUMBNAIL maps to and from "THUMBNAIL". fromValue rejects other spellings with
 * IllegalArgumentException.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlEnum
@XmlType(name = "ImageSize", namespace = "http://www.talsatra.com/ae/types/2009")
public enum ImageSize implements TalsatraEnum {
  DEFAULT,
  ICON,
  LARGE,
  MEDIUM,
  SMALL,
  STANDARD,
  THUMBNAIL;

  @Override
  public String value() {
    return name();
  }

  public static ImageSize fromValue(String v) {
    return valueOf(v);
  }
}
