/*
 * Lists the section layout skins as an enum bound to an XML type, whose string value is the
 * constant's name. value and fromValue convert in both directions, so for any constant
 * fromValue(x.value()) returns x.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlEnum()
@XmlType(name = "SectionLayoutSkin", namespace = "http://www.talsatra.com/ae/types/2009")
public enum SectionLayoutSkin implements TalsatraEnum {

  ID_COLLAPSIBLE_NESTED_DVEC,
  ID_COMPONENT_PALETTE,
  VQD_FIELD,
  EUR_PANE,
  EUR_PANE_DARK,

  ;

  @Override
  public String value() {
    return name();
  }

  /**
   * Uses Enum.valueOf, so an unknown or differently cased name throws IllegalArgumentException and
   * null throws NullPointerException.
   */
  public static SectionLayoutSkin fromValue(final String v) {
    return valueOf(v);
  }

}
