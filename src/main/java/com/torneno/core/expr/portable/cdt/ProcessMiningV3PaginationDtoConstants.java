/*
 * Gives the XML names of the V3 pagination type and its keys page, pageSize and returnAll.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningV3PaginationDtoConstants {
  public static final String LOCAL_PART = "ProcessMiningV3PaginationDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
  public static final String PAGE = "page";
  public static final String PAGE_SIZE = "pageSize";
  /**
   * The other pagination constants share only the page key with this class.
   */
  public static final String RETURN_ALL = "returnAll";

  private ProcessMiningV3PaginationDtoConstants() {}
}
