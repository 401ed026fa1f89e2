/*
 * Gives the XML local and qualified names of the log type and the string keys of its seventeen
 * properties.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningLogDtoConstants {
  public static final String LOCAL_PART = "ProcessMiningLogDto";
  /**
   * Pairs the shared type namespace with LOCAL_PART; editing either string changes the resulting
   * qualified name.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
  public static final String NAME = "name";
  public static final String DESCRIPTION = "description";
  public static final String ID = "id";
  public static final String OWNER = "owner";
  public static final String DATE = "date";
  public static final String CREATED_AT = "createdAt";
  public static final String UPDATED_AT = "updatedAt";
  /**
   * Keys are case-sensitive literals, so isLogWarm and hasTargetDurations must be matched exactly
   * as written, with their prefixes.
   */
  public static final String IS_LOG_WARM = "isLogWarm";
  public static final String TIMEZONE = "timezone";
  public static final String LOG_STATISTIC = "logStatistic";
  public static final String SHARED_INFORMATION = "sharedInformation";
  public static final String CONNECTED_MODEL = "connectedModel";
  public static final String CONNECTED_SHINY_DASHBOARD = "connectedShinyDashboard";
  public static final String CONNECTED_WORKING_SCHEDULE = "connectedWorkingSchedule";
  public static final String CONNECTED_DASHBOARDS = "connectedDashboards";
  public static final String CONNECTED_FILTER_SETTINGS = "connectedFilterSettings";
  public static final String HAS_TARGET_DURATIONS = "hasTargetDurations";

  /**
   * Private so the holder cannot be instantiated; every member is static.
   */
  private ProcessMiningLogDtoConstants() {}
}
