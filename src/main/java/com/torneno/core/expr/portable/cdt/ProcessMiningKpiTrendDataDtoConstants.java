/*
 * Gives the XML local and qualified names of the trend data type and the keys of its two
 * properties, seriesLabels and values.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningKpiTrendDataDtoConstants {
  public static final String LOCAL_PART = "ProcessMiningKpiTrendDataDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
  public static final String SERIES_LABELS = "seriesLabels";
  public static final String VALUES = "values";

  private ProcessMiningKpiTrendDataDtoConstants() {}
}
