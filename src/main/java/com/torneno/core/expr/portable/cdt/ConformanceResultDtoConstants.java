/*
 * Holds the qualified name and two field keys of a conformance result type.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ConformanceResultDtoConstants {
  public static final String LOCAL_PART = "ConformanceResultDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  /**
   * COUNT and ERRORS have the same text as in ConformanceActivityResultDtoConstants.
   */
  public static final String COUNT = "count";
  public static final String ERRORS = "errors";

  private ConformanceResultDtoConstants() {
  }
}
