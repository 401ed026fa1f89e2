/*
 * Gives the XML names of the process duration type, which has a single key, id.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningProcessDurationKpiDtoConstants {
  public static final String LOCAL_PART = "ProcessMiningProcessDurationKpiDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
  public static final String ID = "id";

  private ProcessMiningProcessDurationKpiDtoConstants() {}
}
