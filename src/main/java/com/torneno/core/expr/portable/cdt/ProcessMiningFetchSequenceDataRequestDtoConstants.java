/*
 * Gives the QName of ProcessMiningFetchSequenceDataRequestDto and the keys filters, metric,
 * options and sequences for its four fields.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningFetchSequenceDataRequestDtoConstants {

  public static final String LOCAL_PART = "ProcessMiningFetchSequenceDataRequestDto";
  /**
   * Pairs the shared namespace with LOCAL_PART; QNAME is created once, when the class initializes.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String FILTERS = "filters";
  public static final String METRIC = "metric";
  public static final String OPTIONS = "options";
  public static final String SEQUENCES = "sequences";

  private ProcessMiningFetchSequenceDataRequestDtoConstants() {
  }
}
