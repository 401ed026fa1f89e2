package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the CategoricalAttributeFindingDto type, one key per element of the type, in
 * the type's element order.
 */
public final class CategoricalAttributeFindingDtoConstants {
  public static final String LOCAL_PART = "CategoricalAttributeFindingDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ATTRIBUTE_NAME = "attributeName";
  public static final String ATTRIBUTE_VALUE = "attributeValue";

  private CategoricalAttributeFindingDtoConstants() {
  }
}
