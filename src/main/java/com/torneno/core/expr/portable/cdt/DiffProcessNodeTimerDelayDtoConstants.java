package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DiffProcessNodeTimerDelayDto type, one key per element of the type, in
 * the type's element order.
 */
public final class DiffProcessNodeTimerDelayDtoConstants {
  public static final String LOCAL_PART = "DiffProcessNodeTimerDelayDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String DELAY_TYPE = "delayType";
  public static final String EXPRESSION = "expression";
  public static final String INTERVAL_UNIT = "intervalUnit";

  private DiffProcessNodeTimerDelayDtoConstants() {
  }
}
