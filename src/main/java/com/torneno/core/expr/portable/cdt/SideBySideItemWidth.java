/*
 * Maps the SideBySideItemWidth XML values to Java constants; since names like VALUE_4 differ from
 * their XML spellings, each constant stores its spelling so value and fromValue can convert
 * between the two.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlEnum
@XmlType(namespace = "http://www.talsatra.com/ae/types/2009", name = "SideBySideItemWidth")
public enum SideBySideItemWidth implements TalsatraEnum {
  @XmlEnumValue("AUTO") VALUE_1("AUTO"),
  @XmlEnumValue("MINIMIZE") VALUE_2("MINIMIZE"),
  @XmlEnumValue("FEED_IMAGE") VALUE_3("FEED_IMAGE"),
  @XmlEnumValue("1X") VALUE_4("1X"),
  @XmlEnumValue("2X") VALUE_5("2X"),
  @XmlEnumValue("3X") VALUE_6("3X"),
  @XmlEnumValue("4X") VALUE_7("4X"),
  @XmlEnumValue("5X") VALUE_8("5X"),
  @XmlEnumValue("6X") VALUE_9("6X"),
  @XmlEnumValue("7X") VALUE_10("7X"),
  @XmlEnumValue("8X") VALUE_11("8X"),
  @XmlEnumValue("9X") VALUE_12("9X"),
  @XmlEnumValue("10X") VALUE_13("10X"),
  ;


  /**
   * The XML spelling for this constant, for example "1X" for VALUE_4 or "AUTO" for VALUE_1.
   */
  private final String value;

  SideBySideItemWidth(String v) {
    value = v;
  }

  @Override
  public String value() {
    return value;
  }

  /**
   * Linear search with an exact, case-sensitive comparison: fromValue("2X") returns VALUE_5, while
   * "2x" or null throws IllegalArgumentException.
   */
  public static SideBySideItemWidth fromValue(String v) {
    for (SideBySideItemWidth c : SideBySideItemWidth.values()) {
      if (c.value.equals(v)) {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }
}
