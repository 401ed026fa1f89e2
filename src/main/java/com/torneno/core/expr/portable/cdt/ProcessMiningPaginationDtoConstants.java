/*
 * Gives the XML names of the pagination type and the keys of its two properties.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningPaginationDtoConstants {
  public static final String LOCAL_PART = "ProcessMiningPaginationDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
  public static final String PAGE = "page";
  /**
   * The V3 pagination constants use pageSize for the page size rather than pageLimit.
   */
  public static final String PAGE_LIMIT = "pageLimit";

  private ProcessMiningPaginationDtoConstants() {}
}
