package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DiffProcessNodeTimerDataDto type, one key per element of the type, in
 * the type's element order.
 */
public final class DiffProcessNodeTimerDataDtoConstants {
  public static final String LOCAL_PART = "DiffProcessNodeTimerDataDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String RECURRENCE = "recurrence";
  public static final String DELAY = "delay";
  public static final String CONDITIONS = "conditions";

  private DiffProcessNodeTimerDataDtoConstants() {
  }
}
