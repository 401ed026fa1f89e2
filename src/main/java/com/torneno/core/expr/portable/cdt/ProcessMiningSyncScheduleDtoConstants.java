/*
 * Gives the XML names of the sync schedule type and the keys of its five properties.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningSyncScheduleDtoConstants {
  public static final String LOCAL_PART = "ProcessMiningSyncScheduleDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
  public static final String ACTIVATED = "activated";
  public static final String FREQUENCY = "frequency";
  public static final String DAY_OF_WEEK = "dayOfWeek";
  public static final String SCHEDULE_TIME_VALUE = "scheduleTimeValue";
  public static final String ID = "id";

  /**
   * Private constructor; all members are static.
   */
  private ProcessMiningSyncScheduleDtoConstants() {}
}
