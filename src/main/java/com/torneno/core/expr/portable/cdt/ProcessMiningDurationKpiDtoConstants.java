/*
 * Provides the QName of ProcessMiningDurationKpiDto and the string keys of its five fields, among
 * them measureOption and unitOption.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningDurationKpiDtoConstants {

  public static final String LOCAL_PART = "ProcessMiningDurationKpiDto";
  /**
   * Built from the shared namespace and LOCAL_PART, so renaming the type means changing LOCAL_PART
   * alone.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String DURATION_CONFIG = "durationConfig";
  public static final String ID = "id";
  public static final String KPI_ID = "kpiId";
  public static final String MEASURE_OPTION = "measureOption";
  public static final String UNIT_OPTION = "unitOption";

  private ProcessMiningDurationKpiDtoConstants() {
  }
}
