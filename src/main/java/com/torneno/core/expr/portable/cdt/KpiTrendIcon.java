/*
 * Two-value enum, AUTO or NONE, written out and parsed by exact constant name.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlEnum
@XmlType(name = "KpiTrendIcon", namespace = "http://www.talsatra.com/ae/types/2009")
public enum KpiTrendIcon implements TalsatraEnum {
  AUTO,
  NONE;

  public String value() {
    return name();
  }

  public static KpiTrendIcon fromValue(String v) {
    // Any other string, including null, throws rather than falling back to a default.
    return valueOf(v);
  }

}
