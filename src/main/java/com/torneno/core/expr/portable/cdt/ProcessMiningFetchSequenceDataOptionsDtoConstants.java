/*
 * Supplies the qualified type name of ProcessMiningFetchSequenceDataOptionsDto and its paging,
 * sort and sortOrder keys, which are the same strings as the impact-factor options keys.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningFetchSequenceDataOptionsDtoConstants {

  public static final String LOCAL_PART = "ProcessMiningFetchSequenceDataOptionsDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String PAGING = "paging";
  public static final String SORT = "sort";
  public static final String SORT_ORDER = "sortOrder";

  private ProcessMiningFetchSequenceDataOptionsDtoConstants() {
  }
}
