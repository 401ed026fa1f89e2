package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the RecordNewsField type, one key per element of the type, in
 * the type's element order.
 */
public final class RecordNewsFieldConstants {
  public static final String LOCAL_PART = "RecordNewsField";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String LABEL = "label";
  public static final String LABEL_POSITION = "labelPosition";
  public static final String INSTRUCTIONS = "instructions";
  public static final String RECORD_NEWS = "recordNews";
  public static final String VALIDATIONS = "validations";
  public static final String ACTIONS = "actions";

  private RecordNewsFieldConstants() {
  }
}
