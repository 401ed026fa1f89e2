package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the UserDtoFacetOptionFilter type, one key per element of the type, in
 * the type's element order.
 */
public final class UserDtoFacetOptionFilterConstants {
  public static final String LOCAL_PART = "UserDtoFacetOptionFilter";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String FIELD = "field";
  public static final String OPERATOR = "operator";
  public static final String VALUE_EXPRESSION = "valueExpression";
  public static final String VALUE = "value";

  private UserDtoFacetOptionFilterConstants() {
  }
}
