/*
 * Enum of the two KPI icon styles, mapped to XML by constant name, so value() and fromValue undo
 * each other: ICON goes out as "ICON" and parses back to ICON.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlEnum
@XmlType(name = "KpiIconStyle", namespace = "http://www.talsatra.com/ae/types/2009")
public enum KpiIconStyle implements TalsatraEnum {
  ICON,
  STAMP;

  public String value() {
    return name();
  }

  public static KpiIconStyle fromValue(String v) {
    // Matching is exact and case-sensitive, and unknown text throws.
    return valueOf(v);
  }

}
