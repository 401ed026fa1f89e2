/*
 * Gives the XML names of the Sla type and the keys of its six properties.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningSlaKpiDtoConstants {
  public static final String LOCAL_PART = "ProcessMiningSlaKpiDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
  /**
   * kpiId and id are distinct keys; the statistic constants carry the same pair.
   */
  public static final String KPI_ID = "kpiId";
  public static final String DURATION = "duration";
  public static final String DURATION_UNITS = "durationUnits";
  public static final String IS_VIOLATION = "isViolation";
  public static final String SLA_CONFIG = "slaConfig";
  public static final String ID = "id";

  private ProcessMiningSlaKpiDtoConstants() {}
}
