package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the ProcessTaskLink type.
 */
public final class ProcessTaskLinkConstants {
  public static final String LOCAL_PART = "ProcessTaskLink";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  private ProcessTaskLinkConstants() {
  }
}
