/*
 * Lists five form kinds bound to the FormType XML type. value() returns the constant name, and
 * fromValue parses that name back.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlEnum
@XmlType(name = "FormType", namespace = "http://www.talsatra.com/ae/types/2009")
public enum FormType implements TalsatraEnum {
  PROCESS_TASK_LINK,
  SITE_TASK,
  START_FORM,
  TEMPO_ACTION,
  TEMPO_TASK;

  @Override
  public String value() {
    return name();
  }

  /**
   * Matching is exact, so "START_FORM" succeeds and "Start_Form" throws IllegalArgumentException,
   * as does any name outside the five.
   */
  public static FormType fromValue(String v) {
    return valueOf(v);
  }
}
