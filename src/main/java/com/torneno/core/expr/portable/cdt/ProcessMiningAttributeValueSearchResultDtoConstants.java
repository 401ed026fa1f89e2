/*
 * Holds the qualified XML name of ProcessMiningAttributeValueSearchResultDto and the keys of its
 * value and isMatch fields, as constants only.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningAttributeValueSearchResultDtoConstants {
public static final String LOCAL_PART = "ProcessMiningAttributeValueSearchResultDto";
public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
public static final String VALUE = "value";
public static final String IS_MATCH = "isMatch";
  private ProcessMiningAttributeValueSearchResultDtoConstants() {}
}
