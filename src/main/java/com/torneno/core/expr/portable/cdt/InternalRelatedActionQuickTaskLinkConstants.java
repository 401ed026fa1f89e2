package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the InternalRelatedActionQuickTaskLink type, one key per element of the type, in
 * the type's element order.
 */
public final class InternalRelatedActionQuickTaskLinkConstants {
  public static final String LOCAL_PART = "InternalRelatedActionQuickTaskLink";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String OPAQUE_RECORD_REF = "opaqueRecordRef";
  public static final String RECORD_TYPE_STUB = "recordTypeStub";
  public static final String OPAQUE_RECORD_ID = "opaqueRecordId";
  public static final String OPAQUE_QUICK_TASK_ID = "opaqueQuickTaskId";
  public static final String TASK_ID = "taskId";
  public static final String ACTIONS = "actions";

  private InternalRelatedActionQuickTaskLinkConstants() {
  }
}
