/*
 * Holds the QName of ProcessMiningImpactFactorDataDto and the keys of its five fields:
 * additionalMetrics, count, impactFactor, impactScore and metric.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningImpactFactorDataDtoConstants {

  public static final String LOCAL_PART = "ProcessMiningImpactFactorDataDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ADDITIONAL_METRICS = "additionalMetrics";
  public static final String COUNT = "count";
  public static final String IMPACT_FACTOR = "impactFactor";
  public static final String IMPACT_SCORE = "impactScore";
  /**
   * METRIC is the same string, metric, as the key in the sequence-data request and KPI constants,
   * so a lookup by that string matches the field in all three types.
   */
  public static final String METRIC = "metric";

  private ProcessMiningImpactFactorDataDtoConstants() {
  }
}
