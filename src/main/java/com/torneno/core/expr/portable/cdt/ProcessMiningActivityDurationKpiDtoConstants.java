/*
 * Holds the qualified XML name of ProcessMiningActivityDurationKpiDto and the keys of its activity
 * and id fields, as constants only.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningActivityDurationKpiDtoConstants {
public static final String LOCAL_PART = "ProcessMiningActivityDurationKpiDto";
public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
public static final String ACTIVITY = "activity";
public static final String ID = "id";
  private ProcessMiningActivityDurationKpiDtoConstants() {}
}
