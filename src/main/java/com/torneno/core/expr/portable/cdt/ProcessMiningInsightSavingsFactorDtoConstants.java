/*
 * Provides the QName of ProcessMiningInsightSavingsFactorDto and the keys of its two fields,
 * finding and potentialSavings.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningInsightSavingsFactorDtoConstants {

  public static final String LOCAL_PART = "ProcessMiningInsightSavingsFactorDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String FINDING = "finding";
  public static final String POTENTIAL_SAVINGS = "potentialSavings";

  private ProcessMiningInsightSavingsFactorDtoConstants() {
  }
}
