package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DiffConfigField type, one key per element of the type, in
 * the type's element order.
 */
public final class DiffConfigFieldConstants {
  public static final String LOCAL_PART = "DiffConfigField";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String FIELD_PATH = "fieldPath";
  public static final String LABEL = "label";
  public static final String LABEL_FN = "labelFn";
  public static final String EMPTY_MESSAGE_FN = "emptyMessageFn";
  public static final String HANDLER = "handler";
  public static final String VALUE_CONVERSION_FN = "valueConversionFn";

  private DiffConfigFieldConstants() {
  }
}
