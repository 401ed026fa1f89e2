/*
 * Enumerates the SystemIconOption XML values, forty-three icon identifiers whose XML spellings
 * equal their constant names, so conversion uses name and valueOf.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlEnum
@XmlType(namespace = "http://www.talsatra.com/ae/types/2009", name = "SystemIconOption")
public enum SystemIconOption implements TalsatraEnum {
  ADD,
  COPY,
  DOC_GENERIC,
  FACE_HAPPY,
  FACE_INDIFFERENT,
  FACE_SAD,
  FOLDER,
  HARVEY_0,
  HARVEY_25,
  HARVEY_50,
  HARVEY_75,
  HARVEY_100,
  MOVE_DOWN,
  MOVE_DOWN_DISABLED,
  MOVE_LEFT,
  MOVE_LEFT_DISABLED,
  MOVE_RIGHT,
  MOVE_RIGHT_DISABLED,
  MOVE_UP,
  MOVE_UP_DISABLED,
  PREVIEW,
  PRIORITY_HIGH,
  PRIORITY_LOW,
  PROGRESS_PAUSED,
  PROGRESS_RUNNING,
  PROGRESS_STOPPED,
  RATING_EXCELLENT,
  RATING_FAIR,
  RATING_GOOD,
  RATING_POOR,
  RATING_VERYGOOD,
  REMOVE,
  REMOVE_DISABLED,
  STATUS_ERROR,
  STATUS_NOTDONE,
  STATUS_OK,
  STATUS_WARN,
  TREND_DOWN_BAD,
  TREND_DOWN_GOOD,
  TREND_FLAT,
  TREND_UP_BAD,
  TREND_UP_GOOD,
  WAIT_CLOCK,
  ;

  /**
   * Because value returns name(), renaming a constant also changes its XML spelling.
   */
  @Override
  public String value() {
    return name();
  }

  /**
   * fromValue needs the exact constant name, such as "RATING_VERYGOOD"; any other spelling throws
   * IllegalArgumentException.
   */
  public static SystemIconOption fromValue(String v) {
    return valueOf(v);
  }
}
