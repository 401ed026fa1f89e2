/*
 * Collects the qualified XML name and the field-name keys of the SequentialPickerTokenCategory
 * type as constants.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class SequentialPickerTokenCategoryConstants {
  private SequentialPickerTokenCategoryConstants() {}

  public static final String LOCAL_PART = "SequentialPickerTokenCategory";
  /**
   * QNAME joins the shared types namespace with LOCAL_PART, so changing LOCAL_PART also changes
   * the qualified name built here.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String DESERIALIZATION_FUNCTION = "deserializationFunction";
  public static final String LIST_SEPARATOR_RESOURCE = "listSeparatorResource";
  public static final String NAME = "name";
  public static final String PRECEDING_SEPARATOR_RESOURCE = "precedingSeparatorResource";
  public static final String SUGGEST_FUNCTION = "suggestFunction";
}
