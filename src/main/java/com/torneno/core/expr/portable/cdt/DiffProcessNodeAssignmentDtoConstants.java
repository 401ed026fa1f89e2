package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DiffProcessNodeAssignmentDto type, one key per element of the type, in
 * the type's element order.
 */
public final class DiffProcessNodeAssignmentDtoConstants {
  public static final String LOCAL_PART = "DiffProcessNodeAssignmentDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ASSIGNEES = "assignees";
  public static final String IS_ASSIGNED = "isAssigned";
  public static final String METHOD = "method";
  public static final String IS_ONE_TO_ONE_ASSIGNMENT = "isOneToOneAssignment";

  private DiffProcessNodeAssignmentDtoConstants() {
  }
}
