/*
 * Gives the XML names of the sequence type and its keys fromActivity, toActivity and direct.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningSequenceDtoConstants {
  public static final String LOCAL_PART = "ProcessMiningSequenceDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
  public static final String FROM_ACTIVITY = "fromActivity";
  public static final String TO_ACTIVITY = "toActivity";
  /**
   * The count and duration constants repeat these three keys and add id.
   */
  public static final String DIRECT = "direct";

  private ProcessMiningSequenceDtoConstants() {}
}
