/*
 * Holds the qualified XML name of ProcessMiningCountKpiDto and the string keys of its four fields,
 * as static constants.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningCountKpiDtoConstants {
public static final String LOCAL_PART = "ProcessMiningCountKpiDto";
public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
public static final String KPI_ID = "kpiId";
public static final String COUNT_OPTION = "countOption";
public static final String COUNT_CONFIGS = "countConfigs";
public static final String ID = "id";
  /**
   * Private, so the class cannot be instantiated.
   */
  private ProcessMiningCountKpiDtoConstants() {}
}
