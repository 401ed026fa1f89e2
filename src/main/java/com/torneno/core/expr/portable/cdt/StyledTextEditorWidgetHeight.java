/*
 * Enumerates the StyledTextEditorWidgetHeight XML values, ordered from EXTRA_SHORT to EXTRA_TALL;
 * value returns the constant name, and fromValue resolves a name through valueOf, throwing
 * IllegalArgumentException for unknown names.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlEnum
@XmlType(namespace = "http://www.talsatra.com/ae/types/2009", name = "StyledTextEditorWidgetHeight")
public enum StyledTextEditorWidgetHeight implements TalsatraEnum {
  EXTRA_SHORT,
  SHORT,
  SHORT_PLUS,
  MEDIUM,
  MEDIUM_PLUS,
  TALL,
  TALL_PLUS,
  EXTRA_TALL,
  ;

  @Override
  public String value() {
    return name();
  }

  public static StyledTextEditorWidgetHeight fromValue(String v) {
    return valueOf(v);
  }
}
