package com.torneno.environments.core;

import com.torneno.core.expr.portable.TimeZoneIdProvider;

import java.util.TimeZone;

/**
 * Uses the time zone of the machine the evaluation runs on.
 */
public class BaseTimeZoneIdProvider implements TimeZoneIdProvider {
  @Override
  public String getDefaultTimeZoneId() {
    return TimeZone.getDefault().getID();
  }
}
