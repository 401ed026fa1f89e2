/*
 * Enumerates the StyledTextEditorAllowedFormat XML values; since each XML spelling equals the
 * constant name, value and fromValue use name and valueOf.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlEnum
@XmlType(namespace = "http://www.talsatra.com/ae/types/2009", name = "StyledTextEditorAllowedFormat")
public enum StyledTextEditorAllowedFormat implements TalsatraEnum {
  BOLD,
  ITALIC,
  UNDERLINE,
  STRIKETHROUGH,
  LINK,
  NUMBERED_LIST,
  BULLETED_LIST,
  TABLE,
  ;

  @Override
  public String value() {
    return name();
  }

  /**
   * Exact, case-sensitive match; unknown names throw IllegalArgumentException.
   */
  public static StyledTextEditorAllowedFormat fromValue(String v) {
    return valueOf(v);
  }
}
