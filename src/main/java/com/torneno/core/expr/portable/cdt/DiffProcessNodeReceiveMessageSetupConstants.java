package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DiffProcessNodeReceiveMessageSetup type, one key per element of the type, in
 * the type's element order.
 */
public final class DiffProcessNodeReceiveMessageSetupConstants {
  public static final String LOCAL_PART = "DiffProcessNodeReceiveMessageSetup";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String MESSAGE_TYPE = "messageType";
  public static final String ACTIVE_FOR_LIFE_OF_PROCESS = "activeForLifeOfProcess";
  public static final String CONDITIONS = "conditions";

  private DiffProcessNodeReceiveMessageSetupConstants() {
  }
}
