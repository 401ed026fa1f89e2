package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the RecordUserFilter type, one key per element of the type, in
 * the type's element order.
 */
public final class RecordUserFilterConstants {
  public static final String LOCAL_PART = "RecordUserFilter";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String FILTER_LABEL = "filterLabel";
  public static final String ALLOW_MULTIPLE_SELECTIONS = "allowMultipleSelections";
  public static final String CHOICES = "choices";
  public static final String VALUE = "value";
  public static final String SAVE_INTO = "saveInto";
  public static final String ACTIONS = "actions";
  public static final String IS_SEARCHABLE = "isSearchable";

  private RecordUserFilterConstants() {
  }
}
