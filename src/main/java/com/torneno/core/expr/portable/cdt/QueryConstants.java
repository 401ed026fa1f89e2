package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the Query type, one key per element of the type, in
 * the type's element order.
 */
public final class QueryConstants {
  public static final String LOCAL_PART = "Query";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String SELECTION_OR_AGGREGATION = "selectionOrAggregation";
  public static final String LOGICAL_EXPRESSION_OR_FILTER_OR_SEARCH = "logicalExpressionOrFilterOrSearch";
  public static final String PAGING_INFO = "pagingInfo";

  private QueryConstants() {
  }
}
