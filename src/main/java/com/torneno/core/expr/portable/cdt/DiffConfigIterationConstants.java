package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DiffConfigIteration type, one key per element of the type, in
 * the type's element order.
 */
public final class DiffConfigIterationConstants {
  public static final String LOCAL_PART = "DiffConfigIteration";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ITERATE = "iterate";
  public static final String GET_UNIQUE_IDENTIFIER_FN = "getUniqueIdentifierFn";
  public static final String INCLUDE_DELETED = "includeDeleted";
  public static final String ADDITIONAL_FIELDS = "additionalFields";

  private DiffConfigIterationConstants() {
  }
}
