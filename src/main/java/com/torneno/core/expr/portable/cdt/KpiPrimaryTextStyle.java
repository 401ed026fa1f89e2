/*
 * Enum of three primary text styles whose XML text, value() result and fromValue input are all the
 * bare constant name.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlEnum
@XmlType(name = "KpiPrimaryTextStyle", namespace = "http://www.talsatra.com/ae/types/2009")
public enum KpiPrimaryTextStyle implements TalsatraEnum {
  PLAIN,
  EMPHASIS,
  STRONG;

  public String value() {
    return name();
  }

  public static KpiPrimaryTextStyle fromValue(String v) {
    // Only an exact name matches: "strong" or null throws instead of returning a default.
    return valueOf(v);
  }

}
