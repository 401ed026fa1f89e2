package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the LogicalExpression type, one key per element of the type, in
 * the type's element order.
 */
public final class LogicalExpressionConstants {
  public static final String LOCAL_PART = "LogicalExpression";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String OPERATOR = "operator";
  public static final String LOGICAL_EXPRESSION_OR_FILTER_OR_SEARCH = "logicalExpressionOrFilterOrSearch";

  private LogicalExpressionConstants() {
  }
}
