/*
 * Supplies the QName and the paging, sort and sortOrder field keys of the
 * ProcessMiningDiscoverImpactFactorsOptionsDto type.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningDiscoverImpactFactorsOptionsDtoConstants {

  public static final String LOCAL_PART = "ProcessMiningDiscoverImpactFactorsOptionsDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String PAGING = "paging";
  public static final String SORT = "sort";
  public static final String SORT_ORDER = "sortOrder";

  /**
   * The constructor is private, so this holder of static constants is never instantiated.
   */
  private ProcessMiningDiscoverImpactFactorsOptionsDtoConstants() {
  }
}
