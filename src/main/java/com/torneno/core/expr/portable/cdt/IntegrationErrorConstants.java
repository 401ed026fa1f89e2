package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the IntegrationError type, one key per element of the type, in
 * the type's element order.
 */
public final class IntegrationErrorConstants {
  public static final String LOCAL_PART = "IntegrationError";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String TITLE = "title";
  public static final String MESSAGE = "message";
  public static final String DETAIL = "detail";

  private IntegrationErrorConstants() {
  }
}
