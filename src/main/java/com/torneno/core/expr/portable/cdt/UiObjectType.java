/*
 * Enumerates the four UiObjectType XML values; value returns the constant name, and fromValue maps
 * a name back through valueOf, throwing IllegalArgumentException for unknown names.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlEnum
@XmlType(namespace = "http://www.talsatra.com/ae/types/2009", name = "UiObjectType")
public enum UiObjectType implements TalsatraEnum {
  INTERFACE,
  REPORT,
  RECORD_LIST,
  ACTION,
  ;

  @Override
  public String value() {
    return name();
  }

  public static UiObjectType fromValue(String v) {
    return valueOf(v);
  }
}
