/*
 * Holds the qualified XML name of ProcessMiningAttributeCountKpiDto and the string keys of its
 * three fields, as static constants.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningAttributeCountKpiDtoConstants {
public static final String LOCAL_PART = "ProcessMiningAttributeCountKpiDto";
public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
public static final String ATTRIBUTE_CATEGORY = "attributeCategory";
public static final String ATTRIBUTE_VALUE = "attributeValue";
public static final String ID = "id";
  /**
   * Private, so the class serves only as a holder.
   */
  private ProcessMiningAttributeCountKpiDtoConstants() {}
}
