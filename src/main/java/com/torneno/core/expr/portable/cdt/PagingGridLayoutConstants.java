/*
 * Lists the string keys for the fields of the PagingGridLayout type and its qualified XML name, so
 * code that reads or writes those fields shares one spelling. Several keys have the same text as
 * keys in PickerWidgetConstants, such as value, saveInto, required, readOnly, disabled,
 * validations and actions. The field name alone therefore does not say which type a field belongs
 * to; the QName does.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class PagingGridLayoutConstants {

	public static final String LOCAL_PART = "PagingGridLayout";

	/**
	 * Pairs the package's namespace URI with LOCAL_PART, so editing LOCAL_PART changes this
	 * qualified name as well.
	 */
	public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

	/**
	 * Constant order carries no meaning, because each key is matched by its text and not by its
	 * position.
	 */
	public static final String LAST_PAGE_LABEL = "lastPageLabel";

	public static final String COLUMNS = "columns";

	public static final String EMPTY_GRID_MESSAGE = "emptyGridMessage";

	public static final String REMOVE_AND_REORDER_OFFSET = "removeAndReorderOffset";

	public static final String PAGING_ACCESSIBILITY_TEXT = "pagingAccessibilityText";

	public static final String IS_COLUMN_DRAG_AND_DROP_ENABLED = "isColumnDragAndDropEnabled";

	public static final String PAGING_TEXT = "pagingText";

	public static final String ROW_HEADER = "rowHeader";

	public static final String NEXT_PAGE_LABEL = "nextPageLabel";

	public static final String NUM_ROWS_TO_DISPLAY = "numRowsToDisplay";

	/**
	 * Like the other keys, VALUE is a compile-time constant that is inlined into the classes using
	 * it, so renaming it requires recompiling those callers.
	 */
	public static final String VALUE = "value";

	public static final String REQUIRED = "required";

	public static final String READ_ONLY = "readOnly";

	public static final String FIRST_PAGE_LABEL = "firstPageLabel";

	public static final String DISABLED_IDENTIFIERS = "disabledIdentifiers";

	public static final String HIDE_LAST_LINK = "hideLastLink";

	public static final String ADD_ROW_LINK = "addRowLink";

	public static final String GRID_ASYNC_LOADING_STATE = "gridAsyncLoadingState";

	public static final String SHOW_JUMP_CONTROLS = "showJumpControls";

	public static final String SAVE_INTO = "saveInto";

	public static final String SELECTION_STYLE = "selectionStyle";

	public static final String DRAG_AND_DROP_METRIC_KEY = "dragAndDropMetricKey";

	public static final String IS_ROW_DRAG_AND_DROP_ENABLED = "isRowDragAndDropEnabled";

	public static final String MAX_SELECTIONS = "maxSelections";

	public static final String TOTAL_COUNT = "totalCount";

	public static final String BORDER_STYLE = "borderStyle";

	public static final String PREV_PAGE_LABEL = "prevPageLabel";

	public static final String DISABLED = "disabled";

	public static final String IDENTIFIERS = "identifiers";

	public static final String ROW_STYLE = "rowStyle";

	public static final String SHOW_HEADER_CELL_DIVIDERS = "showHeaderCellDividers";

	public static final String ALTERNATE_ROW_SHADE_COLOR = "alternateRowShadeColor";

	public static final String SHOW_SELECTION_COUNT = "showSelectionCount";

	public static final String HEIGHT = "height";

	public static final String VALIDATIONS = "validations";

	public static final String ACTIONS = "actions";

	public static final String SPACING = "spacing";

	/**
	 * The private constructor keeps the holder from being instantiated, and every member is
	 * static.
	 */
	private PagingGridLayoutConstants() {

	}

}
