package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the PeopleSuggestField type, one key per element of the type, in
 * the type's element order.
 */
public final class PeopleSuggestFieldConstants {
  public static final String LOCAL_PART = "PeopleSuggestField";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String LABEL = "label";
  public static final String INSTRUCTIONS = "instructions";
  public static final String REQUIRED = "required";
  public static final String READ_ONLY = "readOnly";
  public static final String DISABLED = "disabled";
  public static final String SUGGEST_URL = "suggestUrl";
  public static final String VALUE_TYPE = "valueType";
  public static final String MULTIPLE = "multiple";
  public static final String SAVE_INTO = "saveInto";
  public static final String VALUE = "value";
  public static final String VALUE_DETAILS = "valueDetails";
  public static final String ACTIONS = "actions";

  private PeopleSuggestFieldConstants() {
  }
}
