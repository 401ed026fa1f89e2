package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DiffProcessNodeTimerWeeklyDto type, one key per element of the type, in
 * the type's element order.
 */
public final class DiffProcessNodeTimerWeeklyDtoConstants {
  public static final String LOCAL_PART = "DiffProcessNodeTimerWeeklyDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String DAYS_OF_WEEK = "daysOfWeek";

  private DiffProcessNodeTimerWeeklyDtoConstants() {
  }
}
