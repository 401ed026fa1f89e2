package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the SailTestCase type, one key per element of the type, in
 * the type's element order.
 */
public final class SailTestCaseConstants {
  public static final String LOCAL_PART = "SailTestCase";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String DESCRIPTION = "description";
  public static final String STEPS = "steps";
  public static final String MUTED = "muted";

  private SailTestCaseConstants() {
  }
}
