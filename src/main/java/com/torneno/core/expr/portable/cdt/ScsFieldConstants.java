package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the ScsField type, one key per element of the type, in
 * the type's element order.
 */
public final class ScsFieldConstants {
  public static final String LOCAL_PART = "ScsField";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String EXTERNAL_SYSTEM_KEY = "externalSystemKey";
  public static final String FIELD_KEY = "fieldKey";
  public static final String USE_PER_USER = "usePerUser";

  private ScsFieldConstants() {
  }
}
