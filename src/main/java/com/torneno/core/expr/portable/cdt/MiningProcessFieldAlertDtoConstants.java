/*
 * Holds the qualified XML name of MiningProcessFieldAlertDto and the names of its four fields.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class MiningProcessFieldAlertDtoConstants {
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", "MiningProcessFieldAlertDto");

  public static final String LOCAL_PART = "MiningProcessFieldAlertDto";

  public static final String ALERT_TYPE = "alertType";
  public static final String FIELD_NAME = "fieldName";
  public static final String ID = "id";
  /**
   * The stored name keeps the is prefix, giving "isForEvent" and not "forEvent".
   */
  public static final String IS_FOR_EVENT = "isForEvent";

  private MiningProcessFieldAlertDtoConstants() {}

}
