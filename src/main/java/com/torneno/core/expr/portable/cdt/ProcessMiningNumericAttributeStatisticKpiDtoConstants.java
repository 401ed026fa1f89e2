/*
 * Gives the XML names of the numeric attribute statistic type and the keys of its two properties,
 * attributeCategory and id.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningNumericAttributeStatisticKpiDtoConstants {
  public static final String LOCAL_PART = "ProcessMiningNumericAttributeStatisticKpiDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
  public static final String ATTRIBUTE_CATEGORY = "attributeCategory";
  public static final String ID = "id";

  /**
   * Private constructor blocks instantiation.
   */
  private ProcessMiningNumericAttributeStatisticKpiDtoConstants() {}
}
