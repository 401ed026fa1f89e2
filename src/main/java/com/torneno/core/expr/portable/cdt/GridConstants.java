package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the Grid type, one key per element of the type, in
 * the type's element order.
 */
public final class GridConstants {
  public static final String LOCAL_PART = "Grid";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String LABEL = "label";
  public static final String INSTRUCTIONS = "instructions";
  public static final String COLUMNS = "columns";
  public static final String SAVE_INTO = "saveInto";
  public static final String VALUE = "value";
  public static final String TOTAL_COUNT = "totalCount";
  public static final String ACTIONS = "actions";
  public static final String EMPTY_GRID_MESSAGE = "emptyGridMessage";

  private GridConstants() {
  }
}
