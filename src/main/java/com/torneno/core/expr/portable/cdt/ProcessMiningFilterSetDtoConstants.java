/*
 * Defines the QName of ProcessMiningFilterSetDto and the string keys for its case, event and
 * follower filter fields.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningFilterSetDtoConstants {

  public static final String LOCAL_PART = "ProcessMiningFilterSetDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String CASE_FILTERS = "caseFilters";
  public static final String EVENT_FILTERS = "eventFilters";
  public static final String FOLLOWER_FILTERS = "followerFilters";

  private ProcessMiningFilterSetDtoConstants() {
  }
}
