/*
 * Enumerates four investigation goals, each read from and written to XML, and returned by value(),
 * under its constant name.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlType(name = "InvestigationGoal", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlEnum
public enum InvestigationGoal implements TalsatraEnum {
  CASE_DURATION,
  AUTOMATION,
  CONFORMANCE,
  CASE_OCCURRENCE;

  @Override
  public String value() {
    return name();
  }

  /**
   * Unknown names throw IllegalArgumentException from valueOf.
   */
  public static InvestigationGoal fromValue(String name) {
    return InvestigationGoal.valueOf(name);
  }
}
