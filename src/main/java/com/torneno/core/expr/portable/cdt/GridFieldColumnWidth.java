/*
 * Enumerates grid column widths and maps each constant to the string used in XML and by value();
 * because strings such as "1X" can't be Java identifiers, the constants carry positional names and
 * store the real string.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlType(name = "GridFieldColumnWidth", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlEnum
public enum GridFieldColumnWidth implements TalsatraEnum {

  @XmlEnumValue("AUTO") VALUE_1("AUTO"),
  @XmlEnumValue("ICON") VALUE_2("ICON"),
  @XmlEnumValue("ICON_PLUS") VALUE_3("ICON_PLUS"),
  @XmlEnumValue("NARROW") VALUE_4("NARROW"),
  @XmlEnumValue("NARROW_PLUS") VALUE_5("NARROW_PLUS"),
  @XmlEnumValue("MEDIUM") VALUE_6("MEDIUM"),
  @XmlEnumValue("MEDIUM_PLUS") VALUE_7("MEDIUM_PLUS"),
  @XmlEnumValue("WIDE") VALUE_8("WIDE"),
  @XmlEnumValue("1X") VALUE_9("1X"),
  @XmlEnumValue("2X") VALUE_10("2X"),
  @XmlEnumValue("3X") VALUE_11("3X"),
  @XmlEnumValue("4X") VALUE_12("4X"),
  @XmlEnumValue("5X") VALUE_13("5X"),
  @XmlEnumValue("6X") VALUE_14("6X"),
  @XmlEnumValue("7X") VALUE_15("7X"),
  @XmlEnumValue("8X") VALUE_16("8X"),
  @XmlEnumValue("9X") VALUE_17("9X"),
  @XmlEnumValue("10X") VALUE_18("10X");

  /**
   * The string returned by value() and matched by fromValue; it equals the XmlEnumValue text on
   * the same constant.
   */
  private final String value;

  GridFieldColumnWidth(String v) {
    value = v;
  }

  @Override
  public String value() {
    return value;
  }

  /**
   * Linear scan comparing stored strings, not constant names: fromValue("1X") returns VALUE_9, but
   * "VALUE_9", "1x" or null fall through the loop and throw IllegalArgumentException.
   */
  public static GridFieldColumnWidth fromValue(String v) {
    for (GridFieldColumnWidth el : values()) {
      if (el.value.equals(v)) {
        return el;
      }
    }
    throw new IllegalArgumentException(v);
  }
}
