/*
 * Holds the qualified XML name of MiningProcessAdHocEventDto and the names of its three fields.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class MiningProcessAdHocEventDtoConstants {
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", "MiningProcessAdHocEventDto");

  public static final String LOCAL_PART = "MiningProcessAdHocEventDto";

  public static final String EVENT_NAME = "eventName";
  public static final String ID = "id";
  /**
   * The value keeps the is prefix: "isDismissed", not "dismissed".
   */
  public static final String IS_DISMISSED = "isDismissed";

  private MiningProcessAdHocEventDtoConstants() {}

}
