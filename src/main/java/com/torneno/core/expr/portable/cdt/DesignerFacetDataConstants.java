package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DesignerFacetData type, one key per element of the type, in
 * the type's element order.
 */
public final class DesignerFacetDataConstants {
  public static final String LOCAL_PART = "DesignerFacetData";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String START_DATE_EXPRESSION = "startDateExpression";
  public static final String END_DATE_EXPRESSION = "endDateExpression";
  public static final String MIN_EXPRESSION = "minExpression";
  public static final String MAX_EXPRESSION = "maxExpression";

  private DesignerFacetDataConstants() {
  }
}
