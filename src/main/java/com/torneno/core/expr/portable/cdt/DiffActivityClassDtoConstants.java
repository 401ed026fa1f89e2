package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DiffActivityClassDto type, one key per element of the type, in
 * the type's element order.
 */
public final class DiffActivityClassDtoConstants {
  public static final String LOCAL_PART = "DiffActivityClassDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String CUSTOM_PARAMETERS = "customParameters";
  public static final String LOCAL_ID = "localId";
  public static final String NAME = "name";
  public static final String OUTPUT_EXPRESSIONS = "outputExpressions";
  public static final String PARAMETERS = "parameters";

  private DiffActivityClassDtoConstants() {
  }
}
