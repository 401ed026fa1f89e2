/*
 * Holds the qualified XML name of ProcessMiningAggregatedDataV3ErrorDto and the key of its single
 * errorMessage field, as constants only.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningAggregatedDataV3ErrorDtoConstants {
public static final String LOCAL_PART = "ProcessMiningAggregatedDataV3ErrorDto";
public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
public static final String ERROR_MESSAGE = "errorMessage";
  private ProcessMiningAggregatedDataV3ErrorDtoConstants() {}
}
