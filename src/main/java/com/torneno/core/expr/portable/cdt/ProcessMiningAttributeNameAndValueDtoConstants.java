/*
 * Holds the qualified XML name of ProcessMiningAttributeNameAndValueDto and the keys of its name
 * and value fields, as constants only.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningAttributeNameAndValueDtoConstants {
public static final String LOCAL_PART = "ProcessMiningAttributeNameAndValueDto";
public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
public static final String NAME = "name";
public static final String VALUE = "value";
  private ProcessMiningAttributeNameAndValueDtoConstants() {}
}
