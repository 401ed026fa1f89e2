/*
 * Gives the XML names of the sequence Sla type and the keys of its three properties.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningSequenceSlaKpiDtoConstants {
  public static final String LOCAL_PART = "ProcessMiningSequenceSlaKpiDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
  public static final String FROM_ACTIVITY = "fromActivity";
  /**
   * Unlike the sequence count and duration constants, this class defines no direct key.
   */
  public static final String TO_ACTIVITY = "toActivity";
  public static final String ID = "id";

  private ProcessMiningSequenceSlaKpiDtoConstants() {}
}
