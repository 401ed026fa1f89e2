/*
 * Gives the XML names of the scope type and the keys of its eight properties.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningScopeDtoConstants {
  public static final String LOCAL_PART = "ProcessMiningScopeDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
  public static final String ID = "id";
  public static final String LOG_ID = "logId";
  public static final String NAME = "name";
  public static final String DESCRIPTION = "description";
  public static final String MODIFIED_TS = "modifiedTs";
  public static final String CREATED_BY = "createdBy";
  /**
   * The key is the bare string invalid, with no is prefix, unlike isLogWarm in the log constants.
   */
  public static final String INVALID = "invalid";
  public static final String BASELINE_FILTERS = "baselineFilters";

  private ProcessMiningScopeDtoConstants() {}
}
