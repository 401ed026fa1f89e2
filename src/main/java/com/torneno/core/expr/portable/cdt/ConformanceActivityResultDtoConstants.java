/*
 * Holds the qualified name and three field keys of an activity conformance result type.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ConformanceActivityResultDtoConstants {
  public static final String LOCAL_PART = "ConformanceActivityResultDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String COUNT = "count";
  public static final String ERRORS = "errors";
  /**
   * The only key here not also in ConformanceResultDtoConstants.
   */
  public static final String PREDECESSOR = "predecessor";

  private ConformanceActivityResultDtoConstants() {
  }
}
