/*
 * Lists nine semantic types and maps each one to XML by its constant name.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlType(name = "ProcessMiningSemanticType", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlEnum
public enum ProcessMiningSemanticType implements TalsatraEnum {
  CASE_ID,
  ACTION,
  START,
  COMPLETE,
  CATEGORIAL_ATTRIBUTE,
  NUMERIC_ATTRIBUTE,
  DESCRIPTIVE_ATTRIBUTE,
  EVENT_USER,
  AUTOMATION_TYPE;

  @Override
  public String value() {
    return name();
  }

  /**
   * valueOf is case-sensitive: "CASE_ID" gives CASE_ID, while "case_id" throws
   * IllegalArgumentException and null throws NullPointerException.
   */
  public static ProcessMiningSemanticType fromValue(String v) {
    return valueOf(v);
  }
}
