/*
 * Gives the XML names of the sequence duration type and the keys of its four properties.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningSequenceDurationKpiDtoConstants {
  public static final String LOCAL_PART = "ProcessMiningSequenceDurationKpiDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
  public static final String FROM_ACTIVITY = "fromActivity";
  public static final String TO_ACTIVITY = "toActivity";
  /**
   * Same keys as the sequence count constants; only LOCAL_PART, and therefore QNAME, tells the two
   * types apart.
   */
  public static final String DIRECT = "direct";
  public static final String ID = "id";

  private ProcessMiningSequenceDurationKpiDtoConstants() {}
}
