/*
 * Holds the QName of ProcessMiningDiscoverImpactFactorsRequestDto and string keys for its five
 * fields: the analysis and baseline filters, the factor types, the KPI and the options.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningDiscoverImpactFactorsRequestDtoConstants {

  public static final String LOCAL_PART = "ProcessMiningDiscoverImpactFactorsRequestDto";
  /**
   * QNAME joins the shared namespace with LOCAL_PART, so the two always name the same type.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ANALYSIS_FILTERS = "analysisFilters";
  public static final String BASELINE_FILTERS = "baselineFilters";
  public static final String FACTOR_TYPES = "factorTypes";
  public static final String KPI = "kpi";
  public static final String OPTIONS = "options";

  private ProcessMiningDiscoverImpactFactorsRequestDtoConstants() {
  }
}
