/*
 * Holds the qualified XML name of the GridLayout type and the names of its properties, covering
 * headers, row and column configuration, paging indices, row reordering and footers.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class GridLayoutConstants {
  public static final String LOCAL_PART = "GridLayout";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
  public static final String ACTIONS = "actions";
  public static final String COLUMN_HEADERS = "columnHeaders";
  public static final String COLUMN_CONFIGS = "columnConfigs";
  public static final String CONTENTS = "contents";
  public static final String EMPTY_GRID_MESSAGE = "emptyGridMessage";
  public static final String HELP_TOOLTIP = "helpTooltip";
  public static final String INSTRUCTIONS = "instructions";
  public static final String LABEL = "label";
  public static final String LABEL_POSITION = "labelPosition";
  /**
   * START_INDEX and END_INDEX name a pair of index properties; GridWidgetConstants declares the
   * same two strings.
   */
  public static final String START_INDEX = "startIndex";
  public static final String END_INDEX = "endIndex";
  public static final String TOTAL_COUNT = "totalCount";
  public static final String VALIDATIONS = "validations";
  public static final String ROW_HEADERS = "rowHeaders";
  public static final String ROW_CONFIGS = "rowConfigs";
  /**
   * ROW_HEADER (singular) and ROW_HEADERS (plural, above) are distinct strings, "rowHeader" and
   * "rowHeaders", so picking the wrong one names a different property.
   */
  public static final String ROW_HEADER = "rowHeader";
  public static final String ALLOW_ROW_REORDERING = "allowRowReordering";
  public static final String IS_ROW_DRAG_AND_DROP_ENABLED = "isRowDragAndDropEnabled";
  public static final String DRAG_AND_DROP_METRIC_KEY = "dragAndDropMetricKey";
  public static final String ROW_ORDER_TOOLTIP = "rowOrderTooltip";
  public static final String ROW_ORDER_FIELD = "rowOrderField";
  public static final String ROW_ORDER_DATA = "rowOrderData";
  public static final String ADD_ROW_LINK = "addRowLink";
  public static final String FOOTERS = "footers";

  /**
   * Never instantiated: the constructor is private and the class is final.
   */
  private GridLayoutConstants() {}
}
