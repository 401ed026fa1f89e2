package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the PickerSuggestion type, one key per element of the type, in
 * the type's element order.
 */
public final class PickerSuggestionConstants {
  public static final String LOCAL_PART = "PickerSuggestion";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String LABEL = "label";
  public static final String DESCRIPTION = "description";
  public static final String IMAGE = "image";
  public static final String IDENTIFIER = "identifier";
  public static final String ACTIONS = "actions";
  public static final String SUGGEST_SEARCH_TEXT = "suggestSearchText";

  private PickerSuggestionConstants() {
  }
}
