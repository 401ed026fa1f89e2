package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DiffProcessNodeAssigneeDto type, one key per element of the type, in
 * the type's element order.
 */
public final class DiffProcessNodeAssigneeDtoConstants {
  public static final String LOCAL_PART = "DiffProcessNodeAssigneeDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String VALUE = "value";
  public static final String PRIVILEGE = "privilege";

  private DiffProcessNodeAssigneeDtoConstants() {
  }
}
