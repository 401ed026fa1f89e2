/*
 * Holds the qualified XML name of ProcessMiningAttributeSearchPaginationDto and the string keys of
 * its four paging fields.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningAttributeSearchPaginationDtoConstants {
public static final String LOCAL_PART = "ProcessMiningAttributeSearchPaginationDto";
/**
 * Combines the namespace shared across this package with LOCAL_PART, so the two must change
 * together.
 */
public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
public static final String PAGE = "page";
public static final String PAGE_SIZE = "pageSize";
public static final String VALUES_PAGE = "valuesPage";
public static final String VALUES_PAGE_SIZE = "valuesPageSize";
  private ProcessMiningAttributeSearchPaginationDtoConstants() {}
}
