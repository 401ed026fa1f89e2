package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the SaveRequest type.
 */
public final class SaveRequestConstants {
  public static final String LOCAL_PART = "SaveRequest";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  private SaveRequestConstants() {
  }
}
