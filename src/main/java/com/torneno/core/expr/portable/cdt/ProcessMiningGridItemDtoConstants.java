/*
 * Names the ProcessMiningGridItemDto type as an XML QName and gives a string key for each of its
 * twenty fields, so code that builds or reads that type can refer to a field by constant instead
 * of by literal. The String fields are compile-time constants, so classes that use them inline the
 * values and must be recompiled when a value changes, while QNAME is built during class
 * initialization.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningGridItemDtoConstants {

  public static final String LOCAL_PART = "ProcessMiningGridItemDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String AD_HOC_EVENTS = "adHocEvents";
  public static final String AVERAGE_TRACE_DURATION = "averageTraceDuration";
  public static final String DESCRIPTION = "description";
  public static final String EXTERNAL_LOG_ID = "externalLogId";
  /**
   * The failed-update keys come in a pair: one holds the user display name and the other the
   * timestamp field name, failedUpdateTs.
   */
  public static final String FAILED_UPDATE_BY_USER_DISPLAY_NAME = "failedUpdateByUserDisplayName";
  public static final String FAILED_UPDATE_TS = "failedUpdateTs";
  public static final String FIELD_ALERTS = "fieldAlerts";
  public static final String ID = "id";
  public static final String IS_USER_ANALYST = "isUserAnalyst";
  public static final String IS_USER_DATA_STEWARD_OF_CASE_RECORD = "isUserDataStewardOfCaseRecord";
  public static final String IS_USER_VIEWER = "isUserViewer";
  /**
   * Three last-successful-update keys follow: the user display name, the user name and the
   * timestamp, each a distinct field string.
   */
  public static final String LAST_SUCCESSFUL_UPDATE_BY_USER_DISPLAY_NAME = "lastSuccessfulUpdateByUserDisplayName";
  public static final String LAST_SUCCESSFUL_UPDATE_BY_USER_NAME = "lastSuccessfulUpdateByUserName";
  public static final String LAST_SUCCESSFUL_UPDATE_TS = "lastSuccessfulUpdateTs";
  public static final String MEDIAN_TRACE_DURATION = "medianTraceDuration";
  public static final String MOST_RECENT_SYNC_ERROR = "mostRecentSyncError";
  public static final String NAME = "name";
  public static final String NUM_TRACES = "numTraces";
  public static final String SYNC_STATUS = "syncStatus";
  public static final String UUID = "uuid";

  /**
   * The private constructor keeps this constants holder from being instantiated.
   */
  private ProcessMiningGridItemDtoConstants() {
  }
}
