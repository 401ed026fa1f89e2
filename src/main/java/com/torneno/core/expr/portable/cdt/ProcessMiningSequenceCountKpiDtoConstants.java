/*
 * Gives the XML names of the sequence count type and the keys of its four properties.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningSequenceCountKpiDtoConstants {
  public static final String LOCAL_PART = "ProcessMiningSequenceCountKpiDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
  public static final String FROM_ACTIVITY = "fromActivity";
  public static final String TO_ACTIVITY = "toActivity";
  /**
   * fromActivity, toActivity and direct repeat the keys of the sequence constants, with id added.
   */
  public static final String DIRECT = "direct";
  public static final String ID = "id";

  private ProcessMiningSequenceCountKpiDtoConstants() {}
}
