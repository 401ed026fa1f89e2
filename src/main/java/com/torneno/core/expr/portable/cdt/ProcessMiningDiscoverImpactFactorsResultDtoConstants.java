/*
 * Provides the qualified name of ProcessMiningDiscoverImpactFactorsResultDto and, as a string
 * constant, the key of its single field, factors.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningDiscoverImpactFactorsResultDtoConstants {

  public static final String LOCAL_PART = "ProcessMiningDiscoverImpactFactorsResultDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String FACTORS = "factors";

  private ProcessMiningDiscoverImpactFactorsResultDtoConstants() {
  }
}
