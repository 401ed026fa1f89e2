/*
 * Holds the qualified XML name of ProcessMiningActivitySlaKpiDto and the keys of its activity and
 * id fields, as constants only.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningActivitySlaKpiDtoConstants {
public static final String LOCAL_PART = "ProcessMiningActivitySlaKpiDto";
public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
public static final String ACTIVITY = "activity";
public static final String ID = "id";
  private ProcessMiningActivitySlaKpiDtoConstants() {}
}
