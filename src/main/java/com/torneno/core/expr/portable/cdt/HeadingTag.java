/*
 * Maps the HeadingTag XML enumeration by constant name. H3 and H_3 are separate constants, so
 * fromValue("H3") and fromValue("H_3") return different values.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlEnum
@XmlType(name = "HeadingTag", namespace = "http://www.talsatra.com/ae/types/2009")
public enum HeadingTag implements TalsatraEnum {
  H3,
  H_3;

  @Override
  public String value() {
    return name();
  }

  public static HeadingTag fromValue(String v) {
    return valueOf(v);
  }
}
