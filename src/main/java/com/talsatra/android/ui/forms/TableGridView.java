package com.talsatra.android.ui.forms;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.R;
import com.talsatra.android.Utils;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.model.forms.ImageColumnValue;
import com.talsatra.android.model.forms.PagingGridData;
import com.talsatra.android.model.forms.ParcelableColumnValue;
import com.talsatra.android.model.forms.interfaces.HasComponentId;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.ImageLoader;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.widget.NonFocusingScrollView;
import com.talsatra.android.widget.ScrollObservableHorizontalScrollView;
import com.talsatra.android.widget.animations.Animations;
import com.torneno.core.expr.portable.cdt.GridImageColumnSize;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.cdt.Component;
import com.torneno.type.cdt.DynamicLink;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class TableGridView extends GridView implements HasComponentId {

    // These constants deal with adjusting the size of cells depending on their contents.
    // ADJ_FACTOR_SMALL is applied to columns whose content size is below SMALL_COLUMN_SIZE,
    // ADJ_FACTOR_NORMAL to all other columns.
    private static final float ADJ_FACTOR_NORMAL = 1f; // No adjustment.
    private static final float ADJ_FACTOR_SMALL = 1.15f;
    private static final int SMALL_COLUMN_SIZE = 12;

    /**
     * Header label opacity for columns without and with an active sort.
     */
    private static final float UNSORTED_ROW_ALPHA = 0.54f;
    private static final float SORTED_ROW_ALPHA = 0.87f;

    private static final int DIVIDER_WIDTH = 1;
    public static final String SELECT_ALL_CHECKBOX_TAG = "SELECT_ALL_CHECKBOX_TAG";

    /**
     * Subtracted once from the desired table width to leave room for the outer borders.
     */
    private static final int SIZE_BORDERS_PX = 2;

    @Inject
    SessionManager session;
    final FieldHelper<?> helper;
    final ReevaluationEngine engine;
    final FileManager fileManager;
    final ImageLoader imageLoader;
    private ImageLoader.LoadingImages loadingImages;
    final IntentProvider intentProvider;

    private int screenWidth;
    private int screenHeight;

    // Variables related to styling the appearance of the grid.
    final int horizontalCellPadding;
    final int verticalCellPadding;
    final int minimumWidth;
    final int maximumWidth;
    final int minimumRowHeight;
    final int pxPerCharacter;
    final int colorWhite;
    final int cellBorderWidth;
    final int checkboxColumnWidth;
    final int sortArrowWidth;

    // Width of the grid container, used to compute the desired table width.
    final int containerWidth;
    int desiredTableWidth;

    // A map that keeps track of which grid data refs map to each selection checkbox. Some grids
    // can contain duplicate rows. We use this map to ensure that the selections for all
    // duplicate rows are kept in sync.
    private final Map<String, List<CheckBox>> tagToSelectionCheckboxes = new HashMap<>();

    private String defaultEmptyMessage;

    ScrollObservableHorizontalScrollView tableScrollView;

    private final boolean linksDisabled;

    private boolean isMultiple;

    private int selectorColor;

    /**
     * @param ctx           the activity context
     * @param label         the label for the grid
     * @param toggleVisible passed on to the base grid view
     * @param toggleEnable  passed on to the base grid view
     * @param fileManager   the file manager to use
     * @param imageLoader   the image loader to use
     * @param helper        the fields and interface helper
     * @param grid2X        true if the grid takes half of the visible width, false if it takes the full width
     * @param screenWidth   the screen width
     * @param linksDisabled whether or not links are disabled
     * @param engine        the reevaluation engine
     */
    public TableGridView(Context ctx, final String label, boolean toggleVisible, boolean toggleEnable, FileManager fileManager, ImageLoader imageLoader, IntentProvider intentProvider, FieldHelper<?> helper, boolean grid2X, int screenWidth, int screenHeight, boolean linksDisabled, ReevaluationEngine engine, boolean isMultiple) {
        super(ctx, label, toggleVisible, toggleEnable);
        this.helper = helper;
        this.engine = engine;
        this.fileManager = fileManager;
        this.imageLoader = imageLoader;
        this.intentProvider = intentProvider;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;

        // Set some grid-specific dimensions
        Resources r = ctx.getResources();
        this.horizontalCellPadding = r.getDimensionPixelSize(R.dimen.grid_horizontal_cell_padding);
        this.verticalCellPadding = r.getDimensionPixelSize(R.dimen.grid_vertical_cell_padding);
        int formElementMargin = r.getDimensionPixelSize(R.dimen.form_element_margin);
        this.minimumWidth = r.getDimensionPixelSize(R.dimen.grid_minimum_col_width);
        this.maximumWidth = r.getDimensionPixelSize(R.dimen.grid_maximum_col_width);
        this.minimumRowHeight = r.getDimensionPixelSize(R.dimen.grid_minimum_row_height);
        this.pxPerCharacter = r.getDimensionPixelSize(R.dimen.grid_per_character);
        this.colorWhite = r.getColor(R.color.white_background);
        this.cellBorderWidth = r.getDimensionPixelSize(R.dimen.grid_cell_border_width);
        this.checkboxColumnWidth = r.getDimensionPixelSize(R.dimen.grid_checkbox_horizontal_padding) * 2 + r.getDimensionPixelSize(R.dimen.grid_checkbox_width);
        this.sortArrowWidth = r.getDimensionPixelSize(R.dimen.grid_sort_arrow_width);

        Rect rectangle = new Rect();
        // The context must be an Activity, or this cast throws.
        Window window = ((Activity) ctx).getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        // Width of the visible window frame, halved for a side-by-side grid. For example, a 1080
        // px frame gives 540 when grid2X is set.
        this.containerWidth = Math.abs(rectangle.left - rectangle.right) / (grid2X ? 2 : 1);
        // For example, 540 - 2 * 16 margin - 2 border px = 506 px available for the table.
        this.desiredTableWidth = containerWidth - formElementMargin * 2 - SIZE_BORDERS_PX;
        this.defaultEmptyMessage = r.getString(R.string.paging_grid_no_items);

        ((TalsatraApplication) ctx.getApplicationContext()).getApplicationComponent().inject(this);
        this.linksDisabled = linksDisabled;
        this.isMultiple = isMultiple;
        this.selectorColor = ContextCompat.getColor(ctx, R.color.list_divider);
    }

    /**
     * Sets/updates the data
     *
     * @param data         the paging grid data from the service response
     * @param selections   the set of currently selected Strings to use
     * @param dataState    the state of the loaded data
     * @param errorMessage the error message, if one was encountered
     * @param emptyMessage the empty message to display (if the data is empty)
     */
    @Override
    public void loadNewData(PagingGridData data, final Set<String> selections, DataState dataState, final String errorMessage, final String emptyMessage) {

        // First, record the current selections on the data rows.
        updateDataRowsWithSelections(data, selections);
        // Update the state of the paging controls
        updatePagingControls(data, dataState);

        // A fresh loader context for this load. It must be set before the cells are created,
        // because image cells receive it.
        this.loadingImages = this.imageLoader.prepareToLoadImages(helper.getTaskHolder());

        // Computed before the null check, so it is valid for both branches. With no data it falls
        // back to the desired table width.
        final int messageWidth = ((data == null ? this.desiredTableWidth : Math.max(this.desiredTableWidth, getRowWidth(data.getColumns()))) - this.horizontalCellPadding);

        // Check for error...
        if (dataState == DataState.OK && data != null && (!data.isEmpty() || data.getNumColumns() != 0)) {
            final TableLayout table = new TableLayout(getContext());
            table.setId(R.id.table_grid_view_table);
            table.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT));
            // The separator color shows only through the margins between cells, drawing the grid
            // lines.
            table.setBackgroundColor(this.separatorColor);

            final TableRow headerRow = new TableRow(getContext());
            headerRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT));
            headerRow.setGravity(Gravity.CENTER_VERTICAL);
            headerRow.setBackgroundColor(ContextCompat.getColor(helper.getActivity(), R.color.list_divider));
            // The 1 px bottom padding over the divider-colored background draws the line under the
            // header.
            headerRow.setPadding(0, 0, 0, DIVIDER_WIDTH); // bottom

            final int rowCount = data.getRows() != null ? data.getRows().size() : 0;
            // Selection cannot be enabled on a page without rows.
            enableSelection = enableSelection && rowCount > 0;

            // Determine what we should make the extra padding (we want the entire table to actually fill the width)
            final int originalCols = data.getColumns().size();
            final int originalColumnPx = getRowWidth(data.getColumns());
            final int totalBorderWidth = (cellBorderWidth * (originalCols - 1));
            int originalWidth = originalColumnPx + totalBorderWidth;
            int extraPaddingWide = 0;
            int extraPaddingThin = 0;
            // Spread the spare width over the columns so the table fills the container, reserving
            // one sort-arrow width per column. For example, desired 506, original 400, 3 columns
            // and a 10 px arrow give remaining 476, thin floor(76 / 3) = 25 and wide 476 - 75 -
            // 400 = 1 for the last column. When the columns already fill the container, both
            // paddings stay 0 and the table scrolls horizontally.
            if (this.desiredTableWidth > originalWidth) {
                int remainingWidth = this.desiredTableWidth - (this.sortArrowWidth * originalCols);
                extraPaddingThin = (int) Math.floor((remainingWidth - originalWidth) / (float) originalCols);
                extraPaddingWide = remainingWidth - (originalCols * extraPaddingThin) - originalWidth;
            }

            // If the selection checkbox should be shown, add it to the header row
            if (showSelections) {
                View checkboxLayout = this.getSelectAllCheckbox();
                // The checkbox layout's first child is assumed to be the CheckBox.
                CheckBox checkbox = (CheckBox) ((ViewGroup) checkboxLayout).getChildAt(0);
                // The map is rebuilt on each load that shows selections. The select-all entry is
                // an immutable singleton, so row ids must never equal SELECT_ALL_CHECKBOX_TAG.
                tagToSelectionCheckboxes.clear();
                tagToSelectionCheckboxes.put(SELECT_ALL_CHECKBOX_TAG, Collections.singletonList(checkbox));
                headerRow.addView(checkboxLayout);
            }

            // Then, add each column in the grid
            for (int i = 0; i < originalCols; i++) {
                int width = extraPaddingThin;
                if (i == originalCols - 1) {
                    width += extraPaddingWide;
                }
                if (i > 0) {
                    // Add 1 if this is not the first element to adjust for the border
                    width += DIVIDER_WIDTH;
                }
                final View header = createHeaderView(data.getColumns().get(i), width, headerRow);
                headerRow.addView(header);
            }

            table.addView(headerRow);

            // The scroll view is created once and then reused, with only its single child table
            // swapped. This keeps its scroll listener across reloads. The error branch nulls it so
            // the next good load rebuilds it after clearing the message.
            if (this.tableScrollView == null) {
                pagingGrid.removeAllViews();
                this.tableScrollView = new ScrollObservableHorizontalScrollView(getContext());
                pagingGrid.addView(this.tableScrollView);
                this.tableScrollView.addView(table);
                this.tableScrollView.setScrollListener(new NonFocusingScrollView.ScrollListener() {
                    @Override
                    public void onScrollChanged() {
                        TableGridView.this.onScrollPositionChanged();
                    }
                });
            } else {
                // The scroll view only ever holds the table, so index 0 is the old table.
                this.tableScrollView.removeViewAt(0);
                this.tableScrollView.addView(table);
            }

            // The header row stays visible and the message is appended under it. Returning early
            // skips the select-all update below.
            if (rowCount == 0) { // There were no rows in the grid so display a message
                //add the row message
                final ViewGroup message = (ViewGroup) inflater.inflate(R.layout.paging_grid_message, pagingGrid, false);
                final TextView messageView = (TextView) message.findViewById(R.id.grid_message);
                messageView.setMaxWidth(messageWidth);
                messageView.setText(Utils.isStringBlank(emptyMessage) ? this.defaultEmptyMessage : emptyMessage);
                message.setBackgroundColor(this.colorWhite);

                table.addView(message);
                hideLoadingIndicator();
                return;
            }

            // Collect the full size image URIs up front, grouped by column, so that each image cell
            // receives the URIs of all images in its column.
            // Basically List<columns<imageUris>>
            List<List<String>> imageUrlsByColumn = Lists.newArrayList();
            // One URI list per column index, created even for columns without images, so index col
            // lines up with the cell's column. Each image cell then gets every full-size URI in
            // its column.
            for (int row = 0; row < rowCount; row++) {
                PagingGridData.PagingGridDataRow currentRow = data.getRows().get(row);
                for (int col = 0; col < currentRow.getNumColumns(); col++) {
                    // Make sure we have a list of uris for this column
                    if (imageUrlsByColumn.size() <= col) {
                        imageUrlsByColumn.add(Lists.<String>newArrayList());
                    }
                    List<String> imagesUrisPerColumn = imageUrlsByColumn.get(col);
                    ParcelableColumnValue columnValue = currentRow.getValue(col);
                    if (columnValue != null && columnValue.isImage()) {
                        imagesUrisPerColumn.add(((ImageColumnValue) columnValue).getImageFullsizeUri());
                    }
                }
            }

            // Keep track of whether every row is selected as we process the result set.
            boolean areAllRowsSelected = true;

            // Then, loop and add each row to the grid
            for (int row = 0; row < rowCount; row++) {
                final PagingGridData.PagingGridDataRow dataRow = data.getRows().get(row);

                final TableRow tableRow = new TableRow(getContext());
                final TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);

                // Set row margins
                layoutParams.setMargins(0, 0, 0, row < rowCount - 1 ? cellBorderWidth : 0);

                // Set row parameters
                tableRow.setLayoutParams(layoutParams);
                tableRow.setMinimumHeight(this.minimumRowHeight);
                tableRow.setGravity(Gravity.CENTER_VERTICAL);
                tableRow.setBackgroundColor(this.separatorColor);
                // Stores the row's position within the current page.
                tableRow.setTag(row);

                if (!linksDisabled) {
                    tableRow.setOnClickListener(this.itemClickListener);
                    tableRow.setOnTouchListener(this.rowTouchListener);
                }

                // If the selection checkbox should be shown, add it to the row.
                if (showSelections) {
                    View checkboxLayout = this.getRowCheckbox(dataRow.getId(), dataRow.getSelectedByDefault());
                    CheckBox checkbox = (CheckBox) ((ViewGroup) checkboxLayout).getChildAt(0);
                    areAllRowsSelected &= checkbox.isChecked();
                    String id = dataRow.getId();
                    // Rows with the same id share one list, so checking or unchecking by tag
                    // updates every duplicate together. The list is a LinkedList so later
                    // duplicates can be appended.
                    if (tagToSelectionCheckboxes.containsKey(id)) {
                        tagToSelectionCheckboxes.get(id).add(checkbox);
                    } else {
                        tagToSelectionCheckboxes.put(id, new LinkedList<>(Collections.singletonList(checkbox)));
                    }
                    tableRow.addView(checkboxLayout);
                }

                // Then, add each column within that row
                for (int col = 0; col < dataRow.getNumColumns(); col++) {
                    final PagingGridData.PagingGridDataColumn columnLabel = data.getColumns().get(col);
                    int width = extraPaddingThin;
                    if (col == dataRow.getNumColumns() - 1) {
                        width += extraPaddingWide;
                    }

                    // Define layout parameters for the cell
                    TableRow.LayoutParams params = new TableRow.LayoutParams(this.getColumnWidth(columnLabel) + width, TableRow.LayoutParams.MATCH_PARENT);
                    // The right margin lets the row's separatorColor background show through as a
                    // vertical border. The last cell has none.
                    params.setMargins(0, 0, col < dataRow.getNumColumns() - 1 ? cellBorderWidth : 0, 0);

                    // Cell contains either image, document, link, dynamic link, or text
                    View newView = getCellView(imageUrlsByColumn, row, col, columnLabel, dataRow.getValue(col));

                    newView.setBackgroundColor(this.colorWhite);
                    newView.setLayoutParams(params);
                    newView.setPadding(this.horizontalCellPadding, this.verticalCellPadding, this.horizontalCellPadding, this.verticalCellPadding);
                    if (linksDisabled) {
                        newView.setClickable(false);
                        // Set the OnTouchListener to null for links so that it does not override item click behavior
                        // when links are disabled.
                        newView.setOnTouchListener(null);
                    }
                    tableRow.addView(newView);
                }
                table.addView(tableRow);
            }
            // get(0) relies on the select-all entry having been put at the header step during this
            // same load.
            if (showSelections && isMultiple) {
                CheckBox selectAllCheckbox = tagToSelectionCheckboxes.get(SELECT_ALL_CHECKBOX_TAG).get(0);
                setCheckboxState(selectAllCheckbox, areAllRowsSelected);
            }
            hideLoadingIndicator();
        } else {  // Handles load errors as well as data that is empty and has no columns defined
            ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.paging_grid_message, pagingGrid, false);
            TextView tv = (TextView) layout.findViewById(R.id.grid_message);
            if (dataState == DataState.OK) {
                tv.setMaxWidth(messageWidth);
                tv.setText(Utils.isStringBlank(emptyMessage) ? this.defaultEmptyMessage : emptyMessage);
            } else {
                tv.setText(R.string.paging_grid_load_error);
                tv.setTextColor(this.errorColor);
                // Detailed error message is optional; if not null, show it
                if (errorMessage != null) {
                    TextView details = (TextView) layout.findViewById(R.id.grid_message_detail);
                    details.setVisibility(View.VISIBLE);
                    details.setText(errorMessage);
                }
            }
            // Drops the table and its scroll view so the message replaces them entirely.
            pagingGrid.removeAllViews();
            this.tableScrollView = null;
            pagingGrid.addView(layout);
            hideLoadingIndicator();
        }
    }

    /**
     * Dynamic links are checked before documents, images and plain links. A dynamic link without a
     * component id, value or non-empty saveInto falls through to a plain text cell.
     */
    private View getCellView(List<List<String>> imageUrlsByColumn, int row, int col, PagingGridData.PagingGridDataColumn columnLabel, ParcelableColumnValue columnValueV1) {
        if (isSupportedNonTextValue(columnValueV1)) {
            final Component dataObj = columnValueV1.getDataObj(session);
            if (!columnValueV1.isDynamicLink()) {
                if (columnValueV1.isDocument()) {
                    return new GridDocumentLinkView(getContext(), columnValueV1.getLabel(), columnValueV1.getData(), dataObj, fileManager, helper, columnLabel.getAlignment(), this.cellTouchListener);
                } else if (columnValueV1.isImage()) {
                    ImageColumnValue imageColumnValue = (ImageColumnValue) columnValueV1;
                    GridImageColumnSize gridImageColumnSize = imageColumnValue.getGridImageColumnSize();
                    return new GridImageView(getContext(), imageColumnValue, row, imageUrlsByColumn.get(col), gridImageColumnSize, loadingImages, screenWidth, screenHeight, helper, fileManager, engine, this.cellTouchListener);
                } else {
                    return new GenericGridLinkView(getContext(), columnValueV1.getLabel(), dataObj, helper, columnLabel.getAlignment(), this.cellTouchListener);
                }
            } else {
                DynamicLink dynamicLink = (DynamicLink) dataObj;
                TypedValue typedValue = dynamicLink.getValue();
                List<String> saveInto = dynamicLink.getSaveInto();
                // defensive check for data correctness
                if (componentId != null && typedValue != null && saveInto != null && !saveInto.isEmpty()) {
                    return new GridDynamicLinkView(getContext(), columnValueV1.getLabel(), dynamicLink, componentId, engine, helper, this.cellTouchListener);
                }
            }
        }

        // default: if for any reason the value is not link-able or it is unsupported, just display the value
        return createTextCell(columnLabel, columnValueV1);
    }

    private boolean isSupportedNonTextValue(ParcelableColumnValue columnValueV1) {
        return columnValueV1 != null && (columnValueV1.isLink() || columnValueV1.isDynamicLink() || columnValueV1.isDocument() || columnValueV1.isImage());
    }

    private View createTextCell(PagingGridData.PagingGridDataColumn columnLabel, ParcelableColumnValue columnValueV1) {
        final TextView newView = new TextView(getContext());
        // Long text is capped at five lines and ends with an ellipsis. A null value yields an
        // empty cell.
        newView.setMaxLines(5);
        newView.setGravity(columnLabel.getAlignment().asGravity() | Gravity.CENTER_VERTICAL);
        newView.setEllipsize(TextUtils.TruncateAt.END);
        if (columnValueV1 != null) {
            newView.setText(columnValueV1.getLabel());
        }
        return newView;
    }

    /**
     * Return a view of a single padded checkbox
     *
     * @param tag     the tag to use for the checkbox
     * @param checked true if the checkbox should start out checked
     * @return the inflated checkbox
     */
    private View getRowCheckbox(Object tag, boolean checked) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.table_grid_checkbox, this, false);
        CheckBox checkbox = (CheckBox) layout.getChildAt(0);

        // Set the checkbox state and properties
        checkbox.setTag(tag);
        checkbox.setChecked(checked);
        checkbox.setVisibility(VISIBLE);
        // A row without an id gets a disabled checkbox even when selection is enabled.
        checkbox.setEnabled(enableSelection && tag != null);
        if (enableSelection) {
            checkbox.setOnCheckedChangeListener(defaultCheckedListener);
        }

        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, this.cellBorderWidth, 0);
        layout.setLayoutParams(params);

        return layout;
    }

    /**
     * Return a view of a single padded selectall checkbox
     *
     * @return the inflated view
     */
    private View getSelectAllCheckbox() {
        // The same layout is inflated for single selection too, leaving its checkbox unconfigured.
        // The header still gets a cell as wide as the row checkbox column.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.table_grid_checkbox, this, false);

        if (isMultiple) {
            CheckBox checkbox = (CheckBox) layout.getChildAt(0);

            // Set the checkbox state and properties
            checkbox.setTag(SELECT_ALL_CHECKBOX_TAG);
            checkbox.setChecked(false);
            checkbox.setVisibility(VISIBLE);
            checkbox.setEnabled(enableSelection);
            if (enableSelection) {
                checkbox.setOnCheckedChangeListener(defaultCheckedListener);
            }
        }

        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, this.cellBorderWidth, 0);
        layout.setLayoutParams(params);
        return layout;
    }

    /**
     * Create a view for a header cell in the grid.
     *
     * @param columnLabel the column to create the header for
     * @param width       the extra width of the header
     * @param parent      the header row the view is created for
     * @return a view that will be used as the header for the column; nested inside are the label and sort arrow
     */
    private View createHeaderView(final PagingGridData.PagingGridDataColumn columnLabel, int width, ViewGroup parent) {

        // Inflate the header view
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.table_grid_header, parent, false);
        // The cast holds because headerRow was given TableRow.LayoutParams.
        TableRow.LayoutParams params = new TableRow.LayoutParams((TableRow.LayoutParams) parent.getLayoutParams());
        params.setMargins(0, 0, DIVIDER_WIDTH, 0);
        layout.setLayoutParams(params);
        TextView labelTv = (TextView) layout.findViewById(R.id.grid_header_text);

        ImageView sortArrow;

        // Update the sort image depending on the state
        if (columnLabel.getAlignment() == PagingGridData.Alignment.RIGHT) {
            sortArrow = (ImageView) layout.findViewById(R.id.sort_arrow_left);
        } else {
            sortArrow = (ImageView) layout.findViewById(R.id.sort_arrow_right);
        }

        if (columnLabel.getSort() == PagingGridData.SortDirection.ASC || columnLabel.getSort() == PagingGridData.SortDirection.DESC) {
            toggleHeaderArrowDirection(columnLabel.getSort(), sortArrow);
            sortArrow.setVisibility(VISIBLE);
            labelTv.setAlpha(SORTED_ROW_ALPHA);
        } else {
            sortArrow.setVisibility(INVISIBLE);
            labelTv.setAlpha(UNSORTED_ROW_ALPHA);
        }

        labelTv.setText(columnLabel.getLabel());
        labelTv.setGravity(columnLabel.getAlignment().asGravity() | Gravity.CENTER_VERTICAL);
        ViewGroup.LayoutParams tvParams = labelTv.getLayoutParams();
        // Offset the size for the padding on the left and right side of the text, plus the padding that comes with the border width
        final int offset = 2 * this.horizontalCellPadding - this.cellBorderWidth;
        tvParams.width = getColumnWidth(columnLabel) + width - offset;

        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Check the direction and handle sorting the grid
                onSortPage(columnLabel);
            }
        });

        return layout;
    }

    /**
     * Updates the graphic displays the sort direction
     *
     * @param sortOrder the sort order to use
     * @param arrow     the imageview to use for the arrow
     */
    private void toggleHeaderArrowDirection(PagingGridData.SortDirection sortOrder, ImageView arrow) {

        // INSTANT rotations with fillAfter leave the arrow at its end angle: 0 degrees for
        // ascending, 180 for descending.
        if (sortOrder == PagingGridData.SortDirection.ASC) {
            Animation rotate = Animations.rotateAroundCenter(180f, 0f, Animations.Duration.INSTANT, null);
            rotate.setFillAfter(true);
            arrow.setAnimation(rotate);
        } else if (sortOrder == PagingGridData.SortDirection.DESC) {
            Animation rotate = Animations.rotateAroundCenter(0f, 180f, Animations.Duration.INSTANT, null);
            rotate.setFillAfter(true);
            arrow.setAnimation(rotate);
        } else {
            arrow.clearAnimation();
        }
    }

    /**
     * @param column the column label
     * @return the width that the string should be based on the length of the string
     */
    private int getColumnWidth(final PagingGridData.PagingGridDataColumn column) {

        // We want to scale these numbers a little higher for small strings because the minimum scaling is too small to visualize properly.
        int columnBasis = column.getContentSize();
        float adjustment = columnBasis < SMALL_COLUMN_SIZE ? ADJ_FACTOR_SMALL : ADJ_FACTOR_NORMAL;

        // For example, content size 10, 8 px per character and 8 px padding give 10 * 1.15 * 8 +
        // 16 = 108. The result is then clamped to [minimumWidth, maximumWidth], and maximumWidth
        // wins if the two overlap.
        int pxWithPadding = (int) (columnBasis * adjustment * pxPerCharacter + this.horizontalCellPadding * 2);
        return Math.min(Math.max(pxWithPadding, this.minimumWidth), this.maximumWidth);
    }

    /**
     * The sum of clamped column widths, plus the checkbox column and its border when selections
     * show. Borders between data columns are added by the caller.
     */
    private int getRowWidth(List<PagingGridData.PagingGridDataColumn> columns) {
        int totalWidth = 0;
        for (PagingGridData.PagingGridDataColumn pagingGridDataColumn : columns) {
            int columnWidth = getColumnWidth(pagingGridDataColumn);
            totalWidth += columnWidth;
        }
        if (showSelections) {
            totalWidth += this.checkboxColumnWidth + this.cellBorderWidth;
        }
        return totalWidth;
    }

    /**
     * Unchecks all checkboxes that have the given {@param tag}.
     *
     * @param tag a column value which represents a list of row(s) in the PagingGridData object
     */
    @Override
    public void uncheckItemWithTag(String tag) {
        List<CheckBox> checkboxes = tagToSelectionCheckboxes.get(tag);
        if (checkboxes != null) {
            int size = checkboxes.size();
            for (int i = 0; i < size; i++) {
                //uncheck corresponding rows
                setCheckboxState(checkboxes.get(i), false);
            }
        }
    }

    /**
     * Checks all checkboxes that have the given {@param tag}.
     *
     * @param tag a column value which represents a list of row(s) in the PagingGridData object
     */
    private void checkItemWithTag(String tag) {
        List<CheckBox> checkboxes = tagToSelectionCheckboxes.get(tag);
        if (checkboxes != null) {
            int size = checkboxes.size();
            for (int i = 0; i < size; i++) {
                setCheckboxState(checkboxes.get(i), true);
            }
        }
    }

    /**
     * Sets the checkbox state to the provided state
     *
     * @param checkbox a checkbox in a TableGridView that needs to be updated
     * @param checked  the state to give the checkbox
     */
    private void setCheckboxState(CheckBox checkbox, boolean checked) {
        // Detach the listener so the programmatic change is not reported
        checkbox.setOnCheckedChangeListener(null);
        checkbox.setChecked(checked);
        checkbox.setOnCheckedChangeListener(checkedListener);
    }

    /**
     * This method updates all the current checkbox selection based on the provided selections
     *
     * @param selections a set of selected grid data refs. This sets the checkboxes state for a
     *                   matching grid data tag.
     */
    public void updateSelections(Set<String> selections) {

        // See which items are checked
        boolean allIsChecked = true;
        for (Map.Entry<String, List<CheckBox>> entry : tagToSelectionCheckboxes.entrySet()) {
            String tag = entry.getKey();
            if (tag == null || tag.equals(SELECT_ALL_CHECKBOX_TAG)) {
                continue;
            }

            // If the tag is in our selections, check, otherwise uncheck
            if (selections.contains(tag)) {
                checkItemWithTag(tag);
            } else {
                uncheckItemWithTag(tag);
                allIsChecked = false;
            }
        }
        // Select-all ends checked only when every row id is in the selections. It is also checked
        // when there are no rows.
        CheckBox selectAll = tagToSelectionCheckboxes.get(SELECT_ALL_CHECKBOX_TAG).get(0);
        setCheckboxState(selectAll, allIsChecked);
    }

    private void setRowBackgroundColor(TableRow row, int backgroundColor) {
        // Colors each cell, not the row itself, so the separator background and the grid lines
        // stay intact.
        for (int i = 0; i < row.getVirtualChildCount(); i++) {
            row.getVirtualChildAt(i).setBackgroundColor(backgroundColor);
        }
    }

    @Override
    public void onScrollPositionChanged() {
        // Forwards scrolling to the current image load so newly visible images can load. This is a
        // no-op before the first load.
        super.onScrollPositionChanged();
        if (loadingImages != null) {
            loadingImages.onScrollPositionChanged();
        }
    }

    /**
     * Reads checkedListener at event time, so a listener set after the checkboxes were built is
     * still reached. A null listener is ignored.
     */
    private CompoundButton.OnCheckedChangeListener defaultCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (checkedListener != null) {
                checkedListener.onCheckedChanged(buttonView, isChecked);
            }
        }
    };

    /**
     * Highlights a table row while it is pressed
     */
    private OnTouchListener rowTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setRowBackgroundColor((TableRow) v, selectorColor);
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    setRowBackgroundColor((TableRow) v, colorWhite);
                    break;
            }

            // Return false so that other click handling happens as expected. Otherwise, returning `true` means that we're
            // consuming it.
            return false;
        }
    };

    /**
     * Highlights only the touched cell. Returning false leaves the cell's own click handling in
     * place.
     */
    private OnTouchListener cellTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.setBackgroundColor(selectorColor);
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setBackgroundColor(colorWhite);
                    break;
            }

            return false;
        }
    };

    /**
     * An interface for grid cell views that can be used by a grid view.
     */
    interface TableGridViewCell {
        void setAlignment(PagingGridData.Alignment alignment);
    }

}
