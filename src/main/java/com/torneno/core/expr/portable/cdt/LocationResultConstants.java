package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the LocationResult type, one key per element of the type, in
 * the type's element order.
 */
public final class LocationResultConstants {
  public static final String LOCAL_PART = "LocationResult";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String LOCATION = "location";
  public static final String IS_AVAILABLE = "isAvailable";
  public static final String ERROR_STATUS = "errorStatus";

  private LocationResultConstants() {
  }
}
