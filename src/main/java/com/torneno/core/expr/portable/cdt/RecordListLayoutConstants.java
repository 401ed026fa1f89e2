package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the RecordListLayout type, one key per element of the type, in
 * the type's element order.
 */
public final class RecordListLayoutConstants {
  public static final String LOCAL_PART = "RecordListLayout";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String CONTENTS = "contents";
  public static final String SEARCH_BOX = "searchBox";
  public static final String USER_FILTERS = "userFilters";
  public static final String FILTERS_LAYOUT = "filtersLayout";
  public static final String TITLE = "title";
  public static final String ACTIONS = "actions";
  public static final String RECORD_LIST_ACTIONS = "recordListActions";

  private RecordListLayoutConstants() {
  }
}
