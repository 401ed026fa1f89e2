package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the ActivityFindingDto type, one key per element of the type, in
 * the type's element order.
 */
public final class ActivityFindingDtoConstants {
  public static final String LOCAL_PART = "ActivityFindingDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ACTIVITY_NAME = "activityName";
  public static final String NUM_OCCURRENCES = "numOccurrences";

  private ActivityFindingDtoConstants() {
  }
}
