/*
 * Holds the qualified XML name of the GridField type and the names of its properties, such as
 * columns, selection, paging labels, sizing and drag-and-drop settings, as string constants shared
 * by callers.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class GridFieldConstants {
  public static final String LOCAL_PART = "GridField";
  /**
   * Built from LOCAL_PART and the namespace used by the other types here; QName equality depends
   * on both parts.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
  public static final String ACCESSIBILITY_TEXT = "accessibilityText";
  public static final String ACTIONS = "actions";
  public static final String COLUMNS = "columns";
  public static final String GRID_ASYNC_LOADING_STATE = "gridAsyncLoadingState";
  public static final String SELECTION_STYLE = "selectionStyle";
  public static final String REQUIRED = "required";
  public static final String DISABLED_IDENTIFIERS = "disabledIdentifiers";
  public static final String EMPTY_GRID_MESSAGE = "emptyGridMessage";
  public static final String INSTRUCTIONS = "instructions";
  public static final String INSTRUCTIONS_POSITION = "instructionsPosition";
  public static final String LABEL_POSITION = "labelPosition";
  public static final String READ_ONLY = "readOnly";
  public static final String SAVE_INTO = "saveInto";
  public static final String SHOW_SELECTION_COUNT = "showSelectionCount";
  /**
   * The five paging strings that follow (first, last, next, paging text, previous) sit together,
   * while the paging accessibility text is declared separately lower down.
   */
  public static final String SHOW_JUMP_CONTROLS = "showJumpControls";
  public static final String FIRST_PAGE_LABEL = "firstPageLabel";
  public static final String LAST_PAGE_LABEL = "lastPageLabel";
  public static final String NEXT_PAGE_LABEL = "nextPageLabel";
  public static final String PAGING_TEXT = "pagingText";
  public static final String PREV_PAGE_LABEL = "prevPageLabel";
  public static final String HELP_TOOLTIP = "helpTooltip";
  public static final String IDENTIFIERS = "identifiers";
  public static final String LABEL = "label";
  public static final String MAX_SELECTIONS = "maxSelections";
  public static final String PAGING_ACCESSIBILITY_TEXT = "pagingAccessibilityText";
  public static final String HIDE_LAST_LINK = "hideLastLink";
  /**
   * Each string is the camelCase form of its constant's name, e.g. NUM_ROWS_TO_DISPLAY holds
   * "numRowsToDisplay"; every constant after QNAME follows this pattern.
   */
  public static final String NUM_ROWS_TO_DISPLAY = "numRowsToDisplay";
  public static final String TOTAL_COUNT = "totalCount";
  public static final String ADD_ROW_LINK = "addRowLink";
  public static final String REMOVE_AND_REORDER_OFFSET = "removeAndReorderOffset";
  public static final String HEIGHT = "height";
  public static final String SHOW_HEADER_CELL_DIVIDERS = "showHeaderCellDividers";
  public static final String ALTERNATE_ROW_SHADE_COLOR = "alternateRowShadeColor";
  public static final String BORDER_STYLE = "borderStyle";
  public static final String DISABLED = "disabled";
  public static final String ACTIONS_STYLE = "actionsStyle";
  public static final String SPACING = "spacing";
  public static final String VALIDATIONS = "validations";
  public static final String VALUE = "value";
  public static final String ROW_HEADER = "rowHeader";
  public static final String ROW_STYLE = "rowStyle";
  /**
   * These two drag-and-drop names carry the same strings as the matching constants in
   * GridLayoutConstants and GridWidgetConstants.
   */
  public static final String IS_ROW_DRAG_AND_DROP_ENABLED = "isRowDragAndDropEnabled";
  public static final String DRAG_AND_DROP_METRIC_KEY = "dragAndDropMetricKey";

  /**
   * Private constructor on a final class: GridFieldConstants only holds constants and never has
   * instances.
   */
  private GridFieldConstants() {}
}
