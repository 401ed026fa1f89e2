/*
 * Enum of two loading animations: value() returns the name and fromValue parses it, so
 * fromValue(PULSE.value()) returns PULSE.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlEnum
@XmlType(name = "LoadingAnimationTypes", namespace = "http://www.talsatra.com/ae/types/2009")
public enum LoadingAnimationTypes implements TalsatraEnum {
  PULSE,
  SPINNER;

  public String value() {
    return name();
  }

  public static LoadingAnimationTypes fromValue(String v) {
    // Case-sensitive: "pulse" throws.
    return valueOf(v);
  }

}
