package com.torneno.suiteapi.expression;

import com.torneno.type.TalsatraTypeLong;

/**
 * The kinds of date values an expression test prints, by their foundation type.
 */
public enum DateType {
  DATE,
  TIME,
  TIMESTAMP;

  public static DateType getDateType(Long foundationTypeLong) {
    if (TalsatraTypeLong.DATE.equals(foundationTypeLong)) {
      return DATE;
    } else if (TalsatraTypeLong.TIME.equals(foundationTypeLong)) {
      return TIME;
    } else if (TalsatraTypeLong.TIMESTAMP.equals(foundationTypeLong)) {
      return TIMESTAMP;
    }
    throw new IllegalArgumentException("Type " + foundationTypeLong + " is not a date type");
  }
}
