/*
 * Defines the qualified XML name and field keys for the SequentialPickerToken type; the class is
 * final with a private constructor, so it only holds static constants.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class SequentialPickerTokenConstants {
  private SequentialPickerTokenConstants() {}

  public static final String LOCAL_PART = "SequentialPickerToken";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String CATEGORY = "category";
  public static final String ID = "id";
  public static final String PRECEDING_SEPARATOR_RESOURCE = "precedingSeparatorResource";
  public static final String TEXT = "text";
  public static final String VALUE = "value";
}
