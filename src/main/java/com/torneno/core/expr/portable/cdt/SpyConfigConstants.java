package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the SpyConfig type, one key per element of the type, in
 * the type's element order.
 */
public final class SpyConfigConstants {
  public static final String LOCAL_PART = "SpyConfig";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String TARGET = "target";
  public static final String SAVE_REFERENCE = "saveReference";
  public static final String CUMULATIVE = "cumulative";

  private SpyConfigConstants() {
  }
}
