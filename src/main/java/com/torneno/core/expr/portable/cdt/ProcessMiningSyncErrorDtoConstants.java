/*
 * Gives the XML names of the sync error type and its keys errorCode and message.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningSyncErrorDtoConstants {
  public static final String LOCAL_PART = "ProcessMiningSyncErrorDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
  public static final String ERROR_CODE = "errorCode";
  public static final String MESSAGE = "message";

  /**
   * Private so the class cannot be instantiated.
   */
  private ProcessMiningSyncErrorDtoConstants() {}
}
