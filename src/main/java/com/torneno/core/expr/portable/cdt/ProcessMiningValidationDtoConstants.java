/*
 * Gives the XML names of the validation type and the keys of its eight properties.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningValidationDtoConstants {
  public static final String LOCAL_PART = "ProcessMiningValidationDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
  public static final String EXTERNAL_LOG_ID = "externalLogId";
  /**
   * objectError and logError are two separate error keys.
   */
  public static final String OBJECT_ERROR = "objectError";
  public static final String LOG_ERROR = "logError";
  public static final String PROCESS_MINING_LOG = "processMiningLog";
  public static final String SHOW_WAITING_ROOM = "showWaitingRoom";
  public static final String SHOULD_LOAD_CHILD_REDUCERS = "shouldLoadChildReducers";
  /**
   * miningProcessUuid and miningProcess are distinct keys, as are externalLogId and
   * processMiningLog; each one is spelled on its own.
   */
  public static final String MINING_PROCESS_UUID = "miningProcessUuid";
  public static final String MINING_PROCESS = "miningProcess";

  private ProcessMiningValidationDtoConstants() {}
}
