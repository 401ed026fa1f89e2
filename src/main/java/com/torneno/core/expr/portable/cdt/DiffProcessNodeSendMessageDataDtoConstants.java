package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DiffProcessNodeSendMessageDataDto type, one key per element of the type, in
 * the type's element order.
 */
public final class DiffProcessNodeSendMessageDataDtoConstants {
  public static final String LOCAL_PART = "DiffProcessNodeSendMessageDataDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String MAPPINGS = "mappings";
  public static final String OPTIONAL_TEXT = "optionalText";

  private DiffProcessNodeSendMessageDataDtoConstants() {
  }
}
