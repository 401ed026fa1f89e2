package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the RichTextDiffSide type, one key per element of the type, in
 * the type's element order.
 */
public final class RichTextDiffSideConstants {
  public static final String LOCAL_PART = "RichTextDiffSide";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String EMPTY_MESSAGE = "emptyMessage";
  public static final String VALUE = "value";
  public static final String CHECKBOX = "checkbox";

  private RichTextDiffSideConstants() {
  }
}
