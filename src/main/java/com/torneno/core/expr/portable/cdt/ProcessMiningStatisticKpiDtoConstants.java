/*
 * Gives the XML names of the statistic type and the keys of its five properties.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningStatisticKpiDtoConstants {
  public static final String LOCAL_PART = "ProcessMiningStatisticKpiDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
  public static final String KPI_ID = "kpiId";
  public static final String STATISTIC_CONFIG = "statisticConfig";
  public static final String MEASURE_OPTION = "measureOption";
  /**
   * unit uses the same spelling as the key of that name in the savings Cfg constants.
   */
  public static final String UNIT = "unit";
  public static final String ID = "id";

  private ProcessMiningStatisticKpiDtoConstants() {}
}
