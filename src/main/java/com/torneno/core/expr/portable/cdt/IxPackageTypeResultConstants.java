package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the IxPackageTypeResult type, one key per element of the type, in
 * the type's element order.
 */
public final class IxPackageTypeResultConstants {
  public static final String LOCAL_PART = "IxPackageTypeResult";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String PACKAGE_TYPE = "packageType";
  public static final String ERROR_MESSAGE = "errorMessage";
  public static final String ERROR_TYPE = "errorType";

  private IxPackageTypeResultConstants() {
  }
}
