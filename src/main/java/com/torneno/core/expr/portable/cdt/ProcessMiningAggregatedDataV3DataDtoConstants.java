/*
 * Holds the qualified XML name of ProcessMiningAggregatedDataV3DataDto and the key of its single
 * columns field, as constants only.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningAggregatedDataV3DataDtoConstants {
public static final String LOCAL_PART = "ProcessMiningAggregatedDataV3DataDto";
public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
public static final String COLUMNS = "columns";
  private ProcessMiningAggregatedDataV3DataDtoConstants() {}
}
