/*
 * Holds the qualified name and the single field key of a binned conformance result type.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ConformanceBinnedResultDtoConstants {
  public static final String LOCAL_PART = "ConformanceBinnedResultDto";
  /**
   * Shares its namespace with every type in this package.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ACTIVITIES = "activities";

  private ConformanceBinnedResultDtoConstants() {
  }
}
