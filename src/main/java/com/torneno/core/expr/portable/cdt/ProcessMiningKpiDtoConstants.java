/*
 * Holds the QName of ProcessMiningKpiDto and the keys of its two fields, metric and valuesFrom.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningKpiDtoConstants {

  public static final String LOCAL_PART = "ProcessMiningKpiDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String METRIC = "metric";
  public static final String VALUES_FROM = "valuesFrom";

  private ProcessMiningKpiDtoConstants() {
  }
}
