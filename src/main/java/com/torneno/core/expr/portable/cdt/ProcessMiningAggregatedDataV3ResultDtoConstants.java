/*
 * Holds the qualified XML name of ProcessMiningAggregatedDataV3ResultDto and the keys of its data
 * and status fields, as static constants.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningAggregatedDataV3ResultDtoConstants {
public static final String LOCAL_PART = "ProcessMiningAggregatedDataV3ResultDto";
public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
public static final String DATA = "data";
public static final String STATUS = "status";
  private ProcessMiningAggregatedDataV3ResultDtoConstants() {}
}
