/*
 * Holds the qualified XML name of ProcessMiningAutomationKpiDto and the keys of its kpiId and id
 * fields, as constants only.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningAutomationKpiDtoConstants {
public static final String LOCAL_PART = "ProcessMiningAutomationKpiDto";
public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
public static final String KPI_ID = "kpiId";
public static final String ID = "id";
  private ProcessMiningAutomationKpiDtoConstants() {}
}
