/*
 * Lists the six template kinds of a dataset custom field and maps each to and from its constant
 * name.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlEnum
@XmlType(name = "DatasetCustomFieldTemplateType", namespace = "http://www.talsatra.com/ae/types/2009")
public enum DatasetCustomFieldTemplateType implements TalsatraEnum {
  /**
   * Its constant name and value are both NA; value() gives NA.
   */
  NA,
  AGGREGATION,
  DATE_DIFF,
  DEFAULT_VALUE,
  GROUP_BY_RANGE,
  FIND_AND_REPLACE;

  @Override
  public String value() {
    return name();
  }

  public static DatasetCustomFieldTemplateType fromValue(String v) {
    // Uses valueOf, so only exact, case-matching names succeed; other text throws
    // IllegalArgumentException.
    return valueOf(v);
  }
}
