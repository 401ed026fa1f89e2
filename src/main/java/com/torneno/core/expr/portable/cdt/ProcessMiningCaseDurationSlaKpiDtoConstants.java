/*
 * Holds the qualified XML name of ProcessMiningCaseDurationSlaKpiDto and the key of its single id
 * field, as constants only.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningCaseDurationSlaKpiDtoConstants {
public static final String LOCAL_PART = "ProcessMiningCaseDurationSlaKpiDto";
public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
public static final String ID = "id";
  private ProcessMiningCaseDurationSlaKpiDtoConstants() {}
}
