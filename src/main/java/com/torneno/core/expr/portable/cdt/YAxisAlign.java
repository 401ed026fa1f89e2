/*
 * Enumerates the two YAxisAlign XML values, LEFT and RIGHT; value returns the constant name, and
 * fromValue resolves a name through valueOf.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlEnum
@XmlType(namespace = "http://www.talsatra.com/ae/types/2009", name = "YAxisAlign")
public enum YAxisAlign implements TalsatraEnum {
  LEFT,
  RIGHT,
  ;

  @Override
  public String value() {
    return name();
  }

  public static YAxisAlign fromValue(String v) {
    return valueOf(v);
  }
}
