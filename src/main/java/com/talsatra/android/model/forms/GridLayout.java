/*
 * Renders a grid layout described by the server as an Android table of form cells. It supports an
 * optional row-selection checkbox column, sortable column headers, an add-row link and paging
 * controls. createFromGridLayout sets up the base field and then resolves every cell to a
 * ComponentCreator through the field container, recording each one's row and column in id maps and
 * a two-dimensional array, with row 0 reserved for the header. buildInput builds the table from
 * scratch, while bindGridLayoutView refills a reused view and keeps the focused row's current
 * cells. Both first call initializeInstanceVariables, which sets the inflater, resources, colors
 * and column widths that every view helper reads. Validation combines required cells, row
 * selection and per-cell error presenters, and draws markers on cells located through the same row
 * and column maps.
 */
package com.talsatra.android.model.forms;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.R;
import com.talsatra.android.Utils;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.model.forms.focus.FocusData;
import com.talsatra.android.model.forms.interfaces.AlternativeErrorPresenter;
import com.talsatra.android.model.forms.interfaces.CanFindChildComponents;
import com.talsatra.android.model.forms.interfaces.FocusableComponent;
import com.talsatra.android.model.forms.interfaces.HasAttachments;
import com.talsatra.android.model.forms.interfaces.HasChildComponents;
import com.talsatra.android.model.forms.interfaces.UsesAlternativeErrorPresenter;
import com.talsatra.android.model.forms.listeners.ScrollPositionChangeListener;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.AbstractLinkHandlingActivity;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.forms.FieldContainerView;
import com.talsatra.android.ui.fragments.GridLayoutValidationMessagesDialogFragment;
import com.talsatra.android.widget.NonFocusingHorizontalScrollView;
import com.talsatra.android.widget.NonFocusingScrollView;
import com.talsatra.android.widget.Tooltip;
import com.talsatra.android.widget.animations.Animations;
import com.torneno.core.expr.portable.cdt.Align;
import com.torneno.core.expr.portable.cdt.ImageSize;
import com.torneno.core.expr.portable.cdt.SortStatus;
import com.torneno.type.cdt.Component;
import com.torneno.type.cdt.DynamicLink;
import com.torneno.type.cdt.GridColumnConfiguration;
import com.torneno.type.cdt.GridRowConfiguration;
import com.torneno.type.cdt.Label;
import com.torneno.type.cdt.LinkKind;
import com.torneno.type.cdt.RowLayout;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.xml.namespace.QName;

import timber.log.Timber;

public class GridLayout extends Field
        implements CanFindChildComponents, ScrollPositionChangeListener,
                HasChildComponents, SupportsValidation, AlternativeErrorPresenter, HasAttachments {

    /**
     * Foreign-attribute key read from each action link; its value is compared with ACTION_NEXT and
     * ACTION_PREVIOUS to pick the paging links.
     */
    private static final String LABEL_ATTRIBUTE = "label";
    /**
     * Attribute read by isSelectionRequired and parsed with Boolean.valueOf, so only the string
     * "true" (any case) turns the rule on; a missing attribute gives false.
     */
    private static final QName SELECTION_REQUIRED = QName.valueOf("selectionRequired");
    private static final String ACTION_NEXT = "NEXT";
    private static final String ACTION_PREVIOUS = "PREVIOUS";
    /**
     * Together with NUM_HORIZONTAL_PADDINGS this sizes header text as column width minus two cell
     * paddings and two arrow paddings; for example 200 - 2*8 - 2*12 = 160 px.
     */
    private static final int NUM_PADDINGS_FOR_ARROWS = 2;
    private static final int NUM_HORIZONTAL_PADDINGS = 2;
    /**
     * the size of the top-border and bottom-border of table rows
     */
    private static final int SIZE_BORDERS_PX = 2;
    /**
     * One-pixel margins between cells let the row's separatorColor background show through as grid
     * lines.
     */
    private static final int DIVIDER_WIDTH = 1;
    /**
     * Header label alpha for a sorted column; unsorted headers are drawn dimmer at
     * UNSORTED_ROW_ALPHA.
     */
    private static final float SORTED_ROW_ALPHA = 0.87f;
    private static final float UNSORTED_ROW_ALPHA = 0.54f;
    /**
     * Paging arrows are drawn at this alpha when their link exists and at
     * DISABLED_PAGING_LINK_ALPHA, with no click listener, when it does not.
     */
    private static final float ENABLED_PAGING_LINK_ALPHA = 0.54f;
    private static final float DISABLED_PAGING_LINK_ALPHA = 0.26f;
    /**
     * updatePagingView hides the paging controls when a single page starting at 1 shows every row
     * and the total is below this; for example rows 1 to 5 of 5 hide them, while rows 1 to 6 of 6
     * still show them.
     */
    private static final int MIN_ROWS_FOR_PAGING_CONTROLS = 6;

    /**
     * Filled by inject(ApplicationComponent).
     */
    @Inject
    SessionManager session;
    @Inject
    FileManager fileManager;
    /**
     * Source of the ComponentCreator for every cell; the constructor casts the given container to
     * DynamicUserInterface, so any other container type fails at creation.
     */
    private final DynamicUserInterface fieldContainer;

    /**
     * helper, parent and engine stay null until initializeInstanceVariables runs; the click
     * listeners and view builders read them later.
     */
    private FieldHelper<?> helper;
    private ViewGroup parent;
    private ReevaluationEngine engine;

    // information used for pending validation
    private List<Field> requiredComponents = Lists.newArrayList();
    /**
     * Cells that report errors through this grid but are not required; required cells go to
     * requiredComponents instead, so each cell lands in at most one of the two lists.
     */
    private List<Field> errorPresenters = Lists.newArrayList();
    /**
     * Set by validate when a required cell is empty or a required row selection is missing, and
     * cleared at the start of every validate call.
     */
    private boolean hasOfflineValidation;
    /**
     * Set once in initialize when any required cell is already invalid, which keeps the grid-level
     * indicator shown.
     */
    private boolean hasComponentServerValidation;
    private boolean isSelectionRequired;
    private boolean noRowSelected;
    /**
     * True when the first header cell is a checkbox; view column 0 of every row then holds the
     * selection checkbox and data cells start at column 1.
     */
    private boolean showSelection;

    /**
     * Table whose child 0 is the header row, with data row j at child j+1, matching the row
     * numbers stored in componentRowIndex.
     */
    private TableLayout gridView;

    /**
     * One entry per data row; entries that are not RowLayout are skipped both when registering and
     * when building rows.
     */
    private List<Object> gridContents;
    private List<GridColumnConfiguration> columnConfigs;
    private List<GridRowConfiguration> rowConfigs;
    /**
     * The three lookups below are keyed by component id and filled only through getCreator, so
     * they always agree with componentLocation.
     */
    private Map<String, ComponentCreator> componentForId;
    private Map<String, Integer> componentRowIndex;
    private Map<String, Integer> componentColumnIndex;
    /**
     * Sized (data rows + 1) by totalColumns, with row 0 holding the header selection checkbox when
     * there is one.
     */
    private ComponentCreator[][] componentLocation;
    /**
     * Galleries told about horizontal scrolling through onScrollPositionChanged.
     */
    private Set<ImageGalleryField> imageGalleryFields;
    private RowLayout columnHeadersLayout;
    private String emptyGridMessage;

    /**
     * Header checkbox first, when present, then one checkbox per row with a selection config;
     * isRowSelected checks all of them.
     */
    private List<CheckboxField> selectionItems = Lists.newArrayList();

    /**
     * Number of header cells, including the selection column when showSelection is true.
     */
    private int totalColumns = 0;
    private int cellPadding = 0;
    private int separatorColor;
    private int whiteColor;
    /**
     * totalColumns, minus the selection column, if there is one.
     */
    private int numComponentColumns = 0;
    /**
     * an array of the width in pixels of each column.
     * in this array, the indexes for columns don't account for the selection column. For example, if
     * getColumnWidthsInPixels()[0] is 100px, then the first non-selection column is 100px.
     */
    private int[] gridColumnWidths;
    /**
     * Set when a cell is not a GridLayoutComponent; initialize stops at that cell and both
     * builders then show the unsupported-element layout instead of the table.
     */
    private boolean hasUnsupportedComponent;

    /**
     * Id and focus data stored by setFocusId and applied to the matching cell while buildInput
     * creates the rows.
     */
    private String focusedComponentId;
    private FocusData focusData;
    /**
     * The grid's own component id, passed to the GridLayoutView scaffold.
     */
    private String componentId;

    private NonFocusingHorizontalScrollView scrollView;
    private DynamicLink nextPageLink;
    private DynamicLink prevPageLink;
    private DynamicLink addRowLink;
    private Resources res;
    private LayoutInflater inflater;
    /**
     * Collected from each child creator in getCreator, so it holds the URLs of every registered
     * cell that has attachments.
     */
    private Set<String> attachmentUrls = Sets.newHashSet();

    /**
     * Paging range from the server; null or zero values hide the paging controls.
     */
    private Integer startIndex = null;
    private Integer endIndex = null;
    private Integer totalCount = null;

    /**
     * Private so that instances come only from createFromGridLayout, which runs setup in the
     * required order.
     */
    private GridLayout(FieldContainer fieldContainer) {
        this.fieldContainer = (DynamicUserInterface) fieldContainer;
    }

    private void initialize(com.torneno.type.cdt.GridLayout gridLayout) {

        // Reads the grid's contents, id, selection rule, links and paging range, then registers
        // every header and cell creator; the order matters because the column counts must be set
        // before the location array is allocated.
        this.gridContents = gridLayout.getContents();
        this.componentId =
                gridLayout.getForeignAttributes().get(COMPONENT_ID);
        this.isSelectionRequired = isSelectionRequired(gridLayout);

        // Only a valid DynamicLink is kept as the add-row link; any other link kind leaves
        // addRowLink null, which hides the add-row view.
        LinkKind linkKind = AbstractLinkHandlingActivity
                .getValidLink((LinkKind) gridLayout.getAddRowLink());
        if (linkKind instanceof DynamicLink) {
            this.addRowLink = (DynamicLink) linkKind;
        }

        this.startIndex = gridLayout.getStartIndex();
        this.endIndex = gridLayout.getEndIndex();
        this.totalCount = gridLayout.getTotalCount();

        // Paging links are found by their label attribute; if two links share a label, the later
        // one wins.
        for (Object linkObject : gridLayout.getActions()) {
            if (linkObject instanceof DynamicLink) {
                DynamicLink link = (DynamicLink) linkObject;
                String action = link.getForeignAttributes().get(QName.valueOf(LABEL_ATTRIBUTE));
                if (action.equals(ACTION_NEXT)) {
                    this.nextPageLink = link;
                } else if (action.equals(ACTION_PREVIOUS)) {
                    this.prevPageLink = link;
                }
            }
        }
        // Only the first header row is used; its cell count fixes totalColumns, selection column
        // included.
        this.columnHeadersLayout = (RowLayout) gridLayout.getColumnHeaders().get(0);
        this.totalColumns = this.columnHeadersLayout.getContents().size();
        this.numComponentColumns = this.totalColumns;
        this.columnConfigs = gridLayout.getColumnConfigs();
        this.rowConfigs = gridLayout.getRowConfigs();
        this.componentRowIndex = Maps.newHashMap();
        this.componentColumnIndex = Maps.newHashMap();
        this.componentForId = Maps.newHashMap();
        this.imageGalleryFields = new HashSet<>();
        this.emptyGridMessage = gridLayout.getEmptyGridMessage();

        // One extra row for the header, so data row j is stored at j+1; for example 3 data rows
        // and 4 header cells give a 4-by-4 array.
        this.componentLocation = (ComponentCreator[][]) Array.newInstance(ComponentCreator.class,
                new int[]{this.gridContents.size() + 1, this.totalColumns});

        // A checkbox as the first header cell turns on row selection, registers that checkbox at
        // (0, 0) and leaves one fewer column for components.
        if (this.columnHeadersLayout.getContents() != null
                && this.columnHeadersLayout.getContents().get(0) instanceof com.torneno.type.cdt.CheckboxField) {
            this.showSelection = true;
            this.numComponentColumns = this.totalColumns - 1;
            ComponentCreator creator = getCreator((Component) this.columnHeadersLayout.getContents().get(0), 0, 0);
            if (creator instanceof CheckboxField) {
                this.selectionItems.add((CheckboxField) creator);
            }
        }

        for (int j = 0; j < this.gridContents.size(); j++) {
            // cellColumn counts the view columns used in this row, so stored columns match child
            // positions in the built TableRow.
            int cellColumn = 0;
            // With selection shown, rowConfigs needs an entry for every data row, since it is
            // indexed by j.
            if (this.showSelection
                    && this.rowConfigs != null
                    && this.rowConfigs.get(j) != null) {
                com.torneno.type.cdt.CheckboxField selection = this.rowConfigs.get(j).getSelection();
                // A null selection is not registered, but cellColumn still advances so data cells
                // keep starting at column 1.
                ComponentCreator creator = getCreator(selection, j + 1, 0);
                if (creator instanceof CheckboxField) {
                    this.selectionItems.add((CheckboxField) creator);
                }
                cellColumn++;
            }
            // each element in gridContents should be a GridRow, so this is redundant,
            // but this check ensures a sane state
            if (this.gridContents.get(j) instanceof RowLayout) {
                RowLayout theRow = (RowLayout) this.gridContents.get(j);
                List<Object> cells = theRow.getContents();
                for (int i = 0; i < cells.size(); i++) {
                    // Cells that are not Components take no column and are not registered.
                    if (cells.get(i) instanceof Component) {
                        Component component = (Component) cells.get(i);
                        ComponentCreator creator = getCreator(component, j + 1, cellColumn);
                        if (creator instanceof Field) {
                            Field field = (Field) creator;
                            // Such fields report errors through updateErrorMessages on this grid,
                            // which redraws the marker on their cell.
                            if (field instanceof UsesAlternativeErrorPresenter) {
                                ((UsesAlternativeErrorPresenter) field).setAlternativeErrorPresenter(this);
                                if (!field.isRequired()) {
                                    errorPresenters.add(field);
                                }
                            }
                            // Required cells are checked by hasEmptyRequiredComponent, and one
                            // that is already invalid at load time marks the grid as failing
                            // server validation.
                            if (field.isRequired()) {
                                requiredComponents.add(field);
                                if (!field.isValid()) hasComponentServerValidation = true;
                            }
                        }
                        if (creator instanceof GridLayoutComponent) {
                            GridLayoutComponent gridComponent = (GridLayoutComponent) creator;
                            if (gridComponent instanceof ImageGalleryField) {
                                // Set size
                                ImageGalleryField imageGalleryComponent = (ImageGalleryField) gridComponent;
                                com.torneno.type.cdt.ImageGalleryField imageGalleryShared
                                        = (com.torneno.type.cdt.ImageGalleryField) component;
                                // A missing or DEFAULT gallery size becomes THUMBNAIL, so
                                // galleries in cells always use a fixed small size.
                                ImageSize size = ImageSize.valueOf(imageGalleryShared.getSize());
                                if (size == null) {
                                    size = ImageSize.DEFAULT;
                                }
                                if (size == ImageSize.DEFAULT) {
                                    size = ImageSize.THUMBNAIL;
                                }
                                imageGalleryComponent.setSize(size);
                                imageGalleryFields.add(imageGalleryComponent);
                            }
                            // Only supported components advance the column, so the stored columns
                            // stay aligned with the views that buildInput adds.
                            cellColumn++;
                        } else {
                            // Registration stops at the first unsupported cell, leaving later rows
                            // out of the maps; the builders then show the unsupported layout in
                            // place of the whole grid.
                            hasUnsupportedComponent = true;
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the selectionRequired attribute of the grid itself.
     */
    private boolean isSelectionRequired(Component component) {
        String selectionRequired = component.getForeignAttributes().get(SELECTION_REQUIRED);
        return Boolean.valueOf(selectionRequired);
    }

    /**
     * Registers a creator under its id in the id, row and column maps and at
     * componentLocation[row][column], and adds its attachment URLs; a null component returns null
     * and registers nothing.
     */
    private ComponentCreator getCreator(Component component, int row, int column) {
        if (component == null) {
            return null;
        }
        ComponentCreator creator = fieldContainer.getComponentCreator(component);
        if (creator instanceof HasAttachments) {
            attachmentUrls.addAll(((HasAttachments) creator).getAttachmentUrls());
        }
        componentForId.put(creator.getId(), creator);
        componentRowIndex.put(creator.getId(), row);
        componentColumnIndex.put(creator.getId(), column);
        componentLocation[row][column] = creator;
        return creator;
    }

    /**
     * Returns {row, column} in table terms, with the header as row 0, or null when the creator was
     * never registered.
     */
    public int[] getLocation(ComponentCreator componentCreator) {
        Integer theRow = componentRowIndex.get(componentCreator.getId());
        Integer theColumn = componentColumnIndex.get(componentCreator.getId());
        if (theRow == null || theColumn == null) {
            return null;
        }
        return new int[]{theRow, theColumn};
    }

    /**
     * Returns null when the indexes go past the array or when nothing was registered at that cell.
     */
    public ComponentCreator getComponent(int row, int column) {
        if (row < componentLocation.length && column < componentLocation[row].length) {
            return componentLocation[row][column];
        }
        return null;
    }

    /**
     * initializeFromComponentConfiguration must run before initialize, because initialize reads
     * isRequired and isValid on the cells.
     */
    public static GridLayout createFromGridLayout(com.torneno.type.cdt.GridLayout gridLayout,
            FieldContainer fieldContainer) {
        GridLayout grid = new GridLayout(fieldContainer);
        grid.initializeFromComponentConfiguration(gridLayout);
        grid.initialize(gridLayout);
        return grid;
    }

    /**
     * Finds the creator by the cell's COMPONENT_ID attribute rather than by position;
     * non-Component cells give null.
     */
    private GridLayoutComponent getComponentForGridCell(RowLayout gridRow, int cellID) {
        List<Object> cells = gridRow.getContents();
        if (!(cells.get(cellID) instanceof Component)) {
            return null;
        }
        Component cellComponent = (Component) cells.get(cellID);
        String componentId = cellComponent.getForeignAttributes().get(COMPONENT_ID);
        return (GridLayoutComponent) componentForId.get(componentId);
    }

    /**
     * Refills a reused scaffold; when its table already has rows, the focused row is kept and its
     * other cells are rebuilt around the focused cell.
     */
    public void bindGridLayoutView(View reusedView, ReevaluationEngine engine, LayoutInflater inflater,
            ViewGroup parent, FieldHelper<?> helper) {
        int firstRow = 1; // row 0 of the table is the header row
        // Reused views of any other class are logged and left untouched.
        if (!(reusedView instanceof GridLayoutView)) {
            Timber.e("The inputView is a %s, but it should be a GridLayoutView", reusedView.getClass().getSimpleName());
            return;
        }

        GridLayoutView scaffoldView = (GridLayoutView) reusedView;
        initializeScrollListener((NonFocusingHorizontalScrollView) reusedView.findViewById(R.id.grid_layout_horizontal_scroll_view));

        initializeInstanceVariables(inflater, parent, helper, engine);

        if (hasUnsupportedComponent) {
            inflater.inflate(R.layout.form_element_unsupported, parent, false);
            return;
        }

        this.gridView = (TableLayout) reusedView.findViewById(R.id.grid_table_layout);
        // An empty table means a full rebuild; otherwise the focused cell's row and column are
        // looked up.
        boolean populateEntireGrid = this.gridView.getChildCount() == 0;
        int numRowsInGrid = this.gridContents.size();
        // The header is inserted at index 0 so data rows keep indexes 1 and up.
        TableRow headerView = getHeaderView(this.gridContents.isEmpty());
        this.gridView.addView(headerView, 0);
        if (this.gridContents.isEmpty()) {
            this.gridView.addView(getEmptyGridView());
            return;
        }
        String focusedComponentId = scaffoldView.getFocusedGridComponent();
        initializeScrollListener((NonFocusingHorizontalScrollView) reusedView.findViewById(R.id.grid_layout_horizontal_scroll_view));
        // On a partial rebind the focused id must be registered, since its row and column are
        // unboxed from the maps.
        int focusedRow = populateEntireGrid ? -1 : componentRowIndex.get(focusedComponentId);
        int focusedColumn = populateEntireGrid ? -1 : componentColumnIndex.get(focusedComponentId);

        // rowIndex runs from 1 to the number of data rows so it equals the table child index,
        // while gridContents is read at rowIndex - 1.
        for (int rowIndex = firstRow; rowIndex <= numRowsInGrid; rowIndex++) {
            if (!(this.gridContents.get(rowIndex - 1) instanceof RowLayout)) {
                continue;
            }
            RowLayout row = (RowLayout) this.gridContents.get(rowIndex - 1);
            int cellsInRow = row.getContents().size();
            int selectionOffset = this.showSelection ? 1 : 0;
            // For the focused row, the existing TableRow is reused: the selection checkbox and
            // every non-focused cell are inserted at their view columns, and the focused cell
            // keeps its view and only has its validation marker refreshed.
            if (rowIndex == focusedRow) {
                TableRow theRow = (TableRow) this.gridView.getChildAt(rowIndex);
                addSelectionCheckboxToRow(theRow, rowIndex - 1);
                int cellColumn = 0;
                for (int columnIndex = 0; columnIndex < cellsInRow; columnIndex++) {
                    GridLayoutComponent component = getComponentForGridCell(row, columnIndex);
                    if (component == null) {
                        continue;
                    }
                    // With selection shown, the second data cell has cellColumn 1 and view column
                    // 2.
                    int viewColumnNumber = cellColumn++ + selectionOffset;
                    if (viewColumnNumber != focusedColumn) {
                        theRow.addView(getComponentView(component, viewColumnNumber, columnIndex, theRow), viewColumnNumber);
                    } else {
                        if (component instanceof Field) {
                            Field field = (Field) component;
                            View cell = theRow.getChildAt(viewColumnNumber);
                            if (cell instanceof RelativeLayout) {
                                RelativeLayout cellView = (RelativeLayout) cell;
                                if (!field.isValid()) {
                                    setUpCellValidation(cellView, field);
                                } else {
                                    removeCellValidation(cellView);
                                }
                            }
                        }
                    }
                }
            } else {
                // Every other row is created anew and inserted at its table index.
                TableRow theRow = createGridRow();
                addSelectionCheckboxToRow(theRow, rowIndex - 1);
                int cellColumn = 0;
                for (int columnIndex = 0; columnIndex < cellsInRow; columnIndex++) {
                    GridLayoutComponent component = getComponentForGridCell(row, columnIndex);
                    if (component == null) {
                        continue;
                    }
                    // Focus is applied while building, so the matching cell gets focus data before
                    // its view is created.
                    focusComponentInGrid((ComponentCreator) component, focusedComponentId, scaffoldView.getFocusData());
                    int viewColumnNumber = cellColumn++ + selectionOffset;
                    theRow.addView(getComponentView(component, viewColumnNumber, columnIndex, theRow), viewColumnNumber);
                }
                this.gridView.addView(theRow, rowIndex);
            }
        }
        // The footer is added after the rows on every bind.
        showFooterView(scaffoldView);
    }

    /**
     * Only a FocusableComponent whose non-null id equals the focused id receives focus; a null
     * focused id matches nothing.
     */
    private void focusComponentInGrid(ComponentCreator creator, String focusedComponentId, FocusData focusData) {
        String componentId = creator.getId();
        if (creator instanceof FocusableComponent && componentId != null && componentId.equals(focusedComponentId)) {
            ((FocusableComponent) creator).focus(focusData);
        }
    }

    /**
     * rowIndex here is the zero-based data row; the checkbox view goes in at child 0 of the
     * TableRow, before any component cells.
     */
    private void addSelectionCheckboxToRow(TableRow tableRow, int rowIndex) {
        if (this.showSelection && this.rowConfigs != null && this.rowConfigs.get(rowIndex) != null) {
            com.torneno.type.cdt.CheckboxField selection = this.rowConfigs.get(rowIndex).getSelection();
            if (selection != null) {
                String componentId = selection.getComponentId();
                ComponentCreator checkBoxComponent = this.componentForId.get(componentId);
                tableRow.addView(getRowSelectionView(checkBoxComponent), 0);
            }
        }
    }

    @Override
    public void inject(ApplicationComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public View buildInput(LayoutInflater inflater, ViewGroup parent, FieldHelper<?> helper, ReevaluationEngine engine) {
        if (hasUnsupportedComponent) {
            return inflater.inflate(R.layout.form_element_unsupported, parent, false);
        }
        GridLayoutView gridScaffold = new GridLayoutView(inflater.getContext(), this.componentId);
        inflater.inflate(R.layout.grid_layout_view, gridScaffold, true);
        this.gridView = (TableLayout) gridScaffold.findViewById(R.id.grid_table_layout);
        this.scrollView = (NonFocusingHorizontalScrollView) gridScaffold.findViewById(R.id.grid_layout_horizontal_scroll_view);
        // The scroll listener forwards horizontal scrolls to image galleries in cells.
        initializeScrollListener(this.scrollView);

        //initialize variables used to build content rows
        initializeInstanceVariables(inflater, parent, helper, engine);

        // add header
        TableRow headerView = getHeaderView(this.gridContents.isEmpty());
        this.gridView.addView(headerView);
        // add content rows
        int numRowsInGrid = this.gridContents.size();
        showFooterView(gridScaffold);
        if (this.gridContents.isEmpty()) {
            this.gridView.addView(getEmptyGridView());
            return gridScaffold;
        }
        // Rows are appended in order, so data row j ends up at table index j+1, matching
        // componentRowIndex.
        for (int j = 0; j < numRowsInGrid; j++) {
            if (!(this.gridContents.get(j) instanceof RowLayout)) {
                continue;
            }
            RowLayout customizedGridRow = (RowLayout) this.gridContents.get(j);
            List<Object> cells = customizedGridRow.getContents();
            // each row contains one or more column; create a row with respect to this row
            TableRow theRow = createGridRow();
            // The view column starts after the selection column and becomes the TableRow column
            // parameter, while the cell position i picks the width.
            int cellColumnNumber = this.showSelection ? 1 : 0;
            addSelectionCheckboxToRow(theRow, j);
            for (int i = 0; i < cells.size(); i++) {
                if (cells.get(i) instanceof Component) {
                    Component c = (Component) cells.get(i);
                    String componentId = c.getForeignAttributes().get(COMPONENT_ID);
                    GridLayoutComponent component = (GridLayoutComponent) this.componentForId.get(componentId);
                    focusComponentInGrid((ComponentCreator) component, this.focusedComponentId, this.focusData);
                    // A cell that is not a Component advances neither i's width slot nor
                    // cellColumnNumber, matching how initialize assigned columns.
                    theRow.addView(getComponentView(component, cellColumnNumber, i, theRow));
                    cellColumnNumber++;
                }
            }
            this.gridView.addView(theRow);
        }

        return gridScaffold;
    }

    /**
     * A footer appears only for an add-row link or a non-zero end index; each half of it then
     * hides itself if it has nothing to show.
     */
    private void showFooterView(GridLayoutView scaffold) {
        if (this.addRowLink != null || (this.endIndex != null && this.endIndex != 0)) {
            LinearLayout footer = (LinearLayout) this.inflater.inflate(R.layout.grid_layout_footer_view, scaffold, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A one-pixel top margin separates the footer from the table.
            params.setMargins(0, 1, 0, 0);
            footer.setLayoutParams(params);
            scaffold.addView(footer);
            updateAddRowLinkView(footer.findViewById(R.id.add_row_link_view));
            updatePagingView(footer.findViewById(R.id.paging_controls_view));
        }
    }

    /**
     * Hides the controls when there is no range; otherwise shows the start, end and total through
     * the format string, for example 1, 10 and 42, and enables or dims the arrows.
     */
    private void updatePagingView(View pagingView) {
        if (this.endIndex == null
                || this.endIndex == 0
                || this.startIndex == null
                || this.startIndex == 0
                || (this.startIndex == 1 && totalCount < MIN_ROWS_FOR_PAGING_CONTROLS && this.endIndex.equals(totalCount))) {
            pagingView.setVisibility(View.GONE);
            return;
        }

        TextView pageCount =
                (TextView) pagingView.findViewById(R.id.paging_count_label);
        pageCount.setText(
                String.format(res.getString(R.string.grid_layout_page_count_label), this.startIndex, this.endIndex,
                        this.totalCount));
        ImageView next = (ImageView) pagingView.findViewById(R.id.grid_layout_next_page);
        updatePagingLinkViews(next, this.nextPageLink);
        ImageView prev = (ImageView) pagingView.findViewById(R.id.grid_layout_prev_page);
        updatePagingLinkViews(prev, this.prevPageLink);
    }

    /**
     * Tints the plus icon with the accent color and shows the link label; clicking the row follows
     * the link.
     */
    private void updateAddRowLinkView(View theView) {
        if (this.addRowLink != null) {
            ImageView addRowImage = (ImageView) theView.findViewById(R.id.grid_layout_add_row);
            addRowImage.setColorFilter(res.getColor(R.color.app_accent_color), PorterDuff.Mode.SRC_IN);
            TextView addRowText = (TextView) theView.findViewById(R.id.dynamic_link_label);
            addRowText.setText(this.addRowLink.getLabel());
            theView.setOnClickListener(createOnClickListenerForLink(this.addRowLink));
        } else {
            theView.setVisibility(View.GONE);
        }
    }

    private void updatePagingLinkViews(ImageView theView, DynamicLink link) {
        if (link != null) {
            theView.setAlpha(ENABLED_PAGING_LINK_ALPHA);
            theView.setOnClickListener(createOnClickListenerForLink(link));
        } else {
            theView.setAlpha(DISABLED_PAGING_LINK_ALPHA);
        }
    }

    /**
     * The listener reads helper, engine and inflater when clicked, so it uses the values set by
     * the latest initializeInstanceVariables call.
     */
    private View.OnClickListener createOnClickListenerForLink(final DynamicLink link) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.onDynamicLinkClicked(link, engine, inflater.getContext());
            }
        };
    }

    /**
     * Must run before any view is built, since the header, row and cell builders read these
     * fields; the inflater's context must be an Activity for the width calculation.
     */
    private void initializeInstanceVariables(LayoutInflater inflater, ViewGroup parent,
            FieldHelper<?> helper, ReevaluationEngine engine) {
        this.inflater = inflater;
        this.parent = parent;
        this.helper = helper;
        this.engine = engine;
        res = inflater.getContext().getResources();
        this.separatorColor = res.getColor(R.color.list_divider);
        this.whiteColor = res.getColor(R.color.white);
        this.cellPadding = this.res.getDimensionPixelSize(R.dimen.grid_layout_cell_padding);
        GridLayoutCalculator calculator =
                new GridLayoutCalculator(this.columnConfigs,
                        new GridLayoutCalculator.MinimumWidthConfig((Activity) inflater.getContext()),
                        this.numComponentColumns, this.showSelection, column.isInColumn());
        // Widths exclude the selection column, so index 0 is the first component column.
        this.gridColumnWidths = calculator.getColumnWidthsInPixels();
    }

    /**
     * The message width is capped at container width minus cell padding, two form margins and
     * borders, for example 1080 - 32 - 2*48 - 2 = 950 px.
     */
    private ViewGroup getEmptyGridView() {
        ViewGroup emptyGridView = (ViewGroup) inflater.inflate(R.layout.paging_grid_message, this.gridView, false);
        TextView emptyTextView = (TextView) emptyGridView.findViewById(R.id.grid_message);
        GridLayoutCalculator.MinimumWidthConfig minimumWidthConfig =
                new GridLayoutCalculator.MinimumWidthConfig(helper.getActivity());
        emptyTextView.setMaxWidth(minimumWidthConfig.getContainerWidth()
                - res.getDimensionPixelSize(R.dimen.grid_horizontal_cell_padding)
                - minimumWidthConfig.getFormMargin() * 2  - SIZE_BORDERS_PX);
        String defaultMessage = this.res.getString(R.string.paging_grid_no_items);
        // A blank custom message falls back to the default no-items text.
        String message = Utils.isStringBlank(this.emptyGridMessage) ? defaultMessage : this.emptyGridMessage;
        emptyTextView.setText(message);
        return emptyGridView;
    }

    /**
     * The row background is the separator color, which shows through the cells' divider margins as
     * lines.
     */
    private TableRow createGridRow() {
        TableRow theRow = new TableRow(inflater.getContext());
        TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        theRow.setLayoutParams(layoutParams);
        theRow.setGravity(Gravity.CENTER_VERTICAL);
        theRow.setBackgroundColor(separatorColor);
        return theRow;
    }

    /**
     * Returns a column-0 cell holding the checkbox view, or null when the creator is not a
     * CheckboxField.
     */
    private LinearLayout getRowSelectionView(ComponentCreator component) {
        if (!(component instanceof CheckboxField)) {
            return null;
        }
        CheckboxField item = (CheckboxField) component;
        LinearLayout left = new LinearLayout(inflater.getContext());
        View checkbox = getSelectionCheckboxView(item);
        left.addView(checkbox);

        TableRow.LayoutParams params = new TableRow.LayoutParams(0);
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // A top divider and a one-pixel right margin (border size minus one) separate the checkbox
        // cell from the first data cell.
        params.setMargins(0, DIVIDER_WIDTH, SIZE_BORDERS_PX - 1, 0);
        left.setGravity(Gravity.CENTER_VERTICAL);
        left.setLayoutParams(params);
        left.setBackgroundColor(whiteColor);
        return left;
    }

    /**
     * Wraps the view in a full-width LinearLayout with centered gravity so it sits in the middle
     * of the cell.
     */
    private void centerComponentView(View component, RelativeLayout container) {
        LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams componentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout componentLayout = new LinearLayout(this.inflater.getContext());
        componentLayout.addView(component, componentParams);
        componentLayout.setGravity(Gravity.CENTER);
        componentLayout.setLayoutParams(parentParams);
        container.addView(componentLayout);
    }

    /**
     * Builds one data cell: the component view, reused from the engine when preserved, is placed
     * right of the validation icon inside a white, padded frame from the validation layout.
     */
    private RelativeLayout getComponentView(GridLayoutComponent component, int columnNumber, int columnIndex,
            ViewGroup parent) {
        Activity activity = helper.getActivity();

        // Creators are injected before their view is built, since a cell may be created outside
        // the normal form flow.
        component.inject(((TalsatraApplication) activity.getApplication()).getApplicationComponent());
        View theView = getViewWithPendingUpdates(((ComponentCreator) component).getId());
        if (theView == null) {
            theView = component.buildViewForGridLayout(this.inflater, this.parent, helper, engine);
        }

        RelativeLayout.LayoutParams componentViewParams =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // The frame layout supplies cell_validation_icon and cell_validation_indicator, which
        // setUpCellValidation and removeCellValidation toggle.
        componentViewParams.addRule(RelativeLayout.RIGHT_OF, R.id.cell_validation_icon);
        componentViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
        theView.setLayoutParams(componentViewParams);

        RelativeLayout frame =
                (RelativeLayout) inflater.inflate(R.layout.grid_layout_cell_view_validation, parent,
                        false);

        // Image galleries are centered within the cell
        if (component instanceof ImageGalleryField) {
            centerComponentView(theView, frame);
        } else {
            frame.addView(theView);
        }

        // Every cell view gets the same id; lookups only search within one frame, so the shared id
        // does not clash.
        theView.setId(R.id.grid_layout_component);
        frame.setBackgroundResource(R.color.white_background);
        int cellPadding = this.cellPadding;
        frame.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);

        if (component instanceof Field) {
            Field field = (Field) component;
            // A cell is marked when it is invalid or already carries messages.
            if (!field.isValid() || !Utils.isStringBlank(field.getValidationMessages())) {
                setUpCellValidation(frame, field);
            }
        }

        // Width comes from the cell position without the selection column, while column places the
        // view in the TableRow.
        TableRow.LayoutParams frameParams = getTableRowLayoutParams(columnIndex, true, false);
        frameParams.column = columnNumber;
        frame.setLayoutParams(frameParams);
        return frame;
    }

    /**
     * Takes a preserved view from the engine and detaches it from its old parent, since an Android
     * view with a parent cannot be added to another group.
     */
    private View getViewWithPendingUpdates(String componentId) {
        if (engine != null && engine.isPreservedView(componentId)) {
            View componentView = engine.popPreservedView(componentId);
            if (componentView.getParent() != null) {
                ViewGroup existingParent = ((ViewGroup) componentView.getParent());
                existingParent.removeView(componentView);
            }
            return componentView;
        }
        return null;
    }

    /**
     * Builds the header row: each Label becomes an aligned, width-fixed header with a sort arrow
     * and tooltip, and a checkbox header becomes the selection cell.
     */
    private TableRow getHeaderView(boolean noRows) {
        TableRow theRow = new TableRow(inflater.getContext());
        theRow.setBackgroundColor(separatorColor);

        List<Object> headers = columnHeadersLayout.getContents();

        // when showing selection checkboxes in the header
        // we need the visual index of the column, excluding the selection checkbox
        int nonSelectionIndex = 0;
        for (int i = 0; i < this.totalColumns; i++) {
            if (headers.get(i) instanceof Label) {
                Label label = (Label) headers.get(i);
                Align align = label.getAlign();
                int gravity;
                if (align == Align.CENTER) {
                    gravity = Gravity.CENTER;
                } else if (align == Align.RIGHT) {
                    gravity = Gravity.RIGHT;
                } else {
                    gravity = Gravity.LEFT;
                }
                int cellPadding = this.res.getDimensionPixelSize(R.dimen.grid_horizontal_cell_padding);
                LinearLayout header =
                        (LinearLayout) inflater.inflate(R.layout.table_grid_header, theRow,
                                false);
                TextView headerText = (TextView) header.findViewById(R.id.grid_header_text);
                headerText.setText(label.getLabel());
                headerText.setGravity(gravity | Gravity.CENTER_VERTICAL);

                int arrowPadding = this.res.getDimensionPixelSize(R.dimen.grid_layout_arrow_padding);
                // Sort arrows and click handling need a column config at this index; a header is
                // clickable only when its config has a sort link.
                if (this.columnConfigs != null && this.columnConfigs.size() > nonSelectionIndex) {
                    GridColumnConfiguration config = this.columnConfigs.get(nonSelectionIndex);
                    DynamicLink sort = config.getSort();
                    SortStatus status = config.getSortStatus();
                    configureHeaderArrow(align, status, header);
                    if (sort != null) {
                        header.setOnClickListener(createOnClickListenerForLink(sort));
                    }
                }
                configureHelpTooltipIconView(header, label);
                ViewGroup.LayoutParams headerTextParams = headerText.getLayoutParams();
                headerTextParams.width =
                        this.gridColumnWidths[nonSelectionIndex] - cellPadding * NUM_HORIZONTAL_PADDINGS - arrowPadding
                                * NUM_PADDINGS_FOR_ARROWS;
                // An empty grid adds a bottom divider under the header cells.
                header.setLayoutParams(getTableRowLayoutParams(nonSelectionIndex, false, noRows));
                theRow.addView(header);
                nonSelectionIndex++;
            } else if (headers.get(i) instanceof com.torneno.type.cdt.CheckboxField) {
                com.torneno.type.cdt.CheckboxField field = (com.torneno.type.cdt.CheckboxField) headers.get(i);
                final String id = field.getComponentId();
                ComponentCreator component = this.componentForId.get(id);
                if (!(component instanceof CheckboxField)) {
                    // A checkbox header whose creator is missing or of another type adds no cell.
                    continue;
                }
                theRow.addView(getRowSelectionView(component));
            }
        }
        return theRow;
    }

    /**
     * The arrow sits on the side away from the text: the right arrow for left, center or default
     * alignment, the left arrow for right alignment.
     */
    private void configureHeaderArrow(Align align, SortStatus status, View header) {
        TextView labelView = (TextView) header.findViewById(R.id.grid_header_text);
        ImageView arrow;
        if (align == Align.CENTER || align == Align.LEFT || align == Align.DEFAULT) {
            arrow = (ImageView) header.findViewById(R.id.sort_arrow_right);
        } else {
            arrow = (ImageView) header.findViewById(R.id.sort_arrow_left);
        }

        if (status == SortStatus.ASCENDING || status == SortStatus.DESCENDING) {
            toggleHeaderArrowDirection(status, arrow);
            arrow.setVisibility(View.VISIBLE);
            labelView.setAlpha(SORTED_ROW_ALPHA);
        } else {
            arrow.setVisibility(View.GONE);
            labelView.setAlpha(UNSORTED_ROW_ALPHA);
        }
    }

    /**
     * Rotates the arrow at once, from 180 to 0 degrees for ascending and from 0 to 180 for
     * descending; fillAfter keeps the end angle after the animation finishes.
     */
    private void toggleHeaderArrowDirection(SortStatus status, ImageView arrow) {
        if (status == SortStatus.ASCENDING) {
            Animation anim = Animations.rotateAroundCenter(180, 0, Animations.Duration.INSTANT, null);
            anim.setFillAfter(true);
            arrow.setAnimation(anim);
        } else if (status == SortStatus.DESCENDING) {
            Animation anim = Animations.rotateAroundCenter(0, 180, Animations.Duration.INSTANT, null);
            anim.setFillAfter(true);
            arrow.setAnimation(anim);
        } else {
            arrow.clearAnimation();
        }
    }

    /**
     * returns the view of the checkbox used for selecting a row, reusing a preserved view if there is one.
     */
    private View getSelectionCheckboxView(CheckboxField field) {
        // Reuse a preserved view if one exists
        View theView = getViewWithPendingUpdates(field.getId());
        if (theView != null) {
            return theView;
        }

        field.inject(((TalsatraApplication) helper.getActivity().getApplication()).getApplicationComponent());
        theView = field.buildViewForGridLayout(this.inflater, this.parent, helper, engine);
        theView.setId(R.id.grid_layout_row_selection_checkbox);
        return theView;
    }

    /**
     * Content cells get a top divider, every column but the last component column gets a right
     * divider, and header cells of an empty grid get a bottom divider; for example, with 3
     * component columns, column 2 has no right margin.
     */
    private TableRow.LayoutParams getTableRowLayoutParams(int columnIndex, boolean inContent, boolean isEmptyList) {
        TableRow.LayoutParams params =
                new TableRow.LayoutParams(this.gridColumnWidths[columnIndex], ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, inContent ? DIVIDER_WIDTH : 0,
                columnIndex == this.numComponentColumns - 1 ? 0 : DIVIDER_WIDTH,
                isEmptyList ? DIVIDER_WIDTH : 0);
        return params;
    }

    /**
     * Acts only while the icon is shown, then restores the white background and hides the icon and
     * indicator.
     */
    private void removeCellValidation(RelativeLayout cellView) {
        ImageView cellValidationIcon = (ImageView) cellView.findViewById(R.id.cell_validation_icon);
        if (cellValidationIcon.isShown()) {
            cellView.setBackgroundColor(this.whiteColor);
            View validationTarget = cellView.findViewById(R.id.cell_validation_indicator);
            validationTarget.setVisibility(View.GONE);
            cellValidationIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the error background and shows the icon and indicator; tapping the indicator opens a
     * dialog with the field's messages as they stand at tap time.
     */
    private void setUpCellValidation(RelativeLayout cellView, final Field component) {
        cellView.setBackgroundResource(R.drawable.grid_layout_cell_validation_background);
        ImageView cellValidationIcon = (ImageView) cellView.findViewById(R.id.cell_validation_icon);
        View validationTarget = cellView.findViewById(R.id.cell_validation_indicator);
        validationTarget.setVisibility(View.VISIBLE);
        cellValidationIcon.setVisibility(View.VISIBLE);

        validationTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GridLayoutValidationMessagesDialogFragment dialogFragment =
                        GridLayoutValidationMessagesDialogFragment
                                .newInstance(component.getValidationMessages());
                dialogFragment.show(helper.getActivity().getSupportFragmentManager(), "dialogMenuFragment");
            }
        });
    }

    /**
     * Expects the container to hold both the validation_indicator and element_validation views.
     */
    public void showValidationIndicator(FieldContainerView container) {
        View indicator = container.findViewById(R.id.validation_indicator);
        View message = container.findViewById(R.id.element_validation);
        indicator.setVisibility(View.VISIBLE);
        message.setVisibility(View.VISIBLE);
    }

    /**
     * Includes the header and row selection checkboxes, since they are registered in the same map.
     */
    @Override
    public Collection<ComponentCreator> getChildComponents() {
        return componentForId.values();
    }

    @Override
    public ComponentCreator findComponent(String componentId) {
        return componentForId.get(componentId);
    }

    /**
     * Set focused component Id so we know the component that contains accessibilityFocusId. We will
     * set accessibilityFocusId in corresponding component after the component is render
     */
    public void setFocusId(String accessibilityFocusId, FocusData eventData) {
        focusedComponentId = accessibilityFocusId;
        focusData = eventData;
    }

    /**
     * Forwards scroll changes to each image gallery in the grid.
     */
    @Override
    public void onScrollPositionChanged() {
        // Only image galleries react to scroll changes
        if (null != imageGalleryFields) {
            for (ImageGalleryField imageGalleryField : imageGalleryFields) {
                imageGalleryField.onScrollPositionChanged();
            }
        }
    }

    /**
     * The tooltip goes on the side opposite the alignment, left for right-aligned labels, and is
     * hidden when the help text is blank.
     */
    private void configureHelpTooltipIconView(View parent, Label label) {
        Preconditions.checkNotNull(parent);
        Preconditions.checkNotNull(label);
        Tooltip tooltip;
        if (Align.RIGHT.equals(label.getAlign())) {
            tooltip = (Tooltip) parent.findViewById(R.id.help_tooltip_left);
        } else {
            tooltip = (Tooltip) parent.findViewById(R.id.help_tooltip_right);
        }

        String helpTextMessage = label.getHelpTooltip();
        tooltip.setVisibility(Utils.isStringBlank(helpTextMessage) ? View.GONE : View.VISIBLE);
        tooltip.setMessage(helpTextMessage);
    }

    /**
     * Both builders call this so that scrolling the horizontal scroll view reaches
     * onScrollPositionChanged.
     */
    private void initializeScrollListener(NonFocusingHorizontalScrollView scrollView) {
        scrollView.setScrollListener(new NonFocusingScrollView.ScrollListener() {
            @Override
            public void onScrollChanged() {
                GridLayout.this.onScrollPositionChanged();
            }
        });
    }

    @Override
    public Collection<String> getChildComponentIds() {
        return this.componentForId.keySet();
    }

    @Override
    public boolean validate(boolean showRequired) {
        hasOfflineValidation = false;
        if (showRequired) {
            // For example, with selection required and every checkbox empty, noRowSelected becomes
            // true and validation fails even when all cells are filled.
            noRowSelected = isSelectionRequired && !isRowSelected();
            if (hasEmptyRequiredComponent() || noRowSelected) {
                hasOfflineValidation = true;
                FieldValidation validation = updateValidationResult(FieldValidation
                        .invalidatedByClient(R.string.validation_required_grid));
                return validation.isValid();
            }
        }
        FieldValidation validation = updateValidationResult(FieldValidation.valid());
        return validation.isValid();
    }

    @Override
    public void updateValidationIndicatorAndMessage() {
        for (Field component : requiredComponents) {
            updateGridComponentValidation(component);
        }
        for (Field component : errorPresenters) {
            updateGridComponentValidation(component);
        }
        String validationMessage = getValidationMessages();
        if (hasOfflineValidation || hasComponentServerValidation || !Utils.isStringBlank(validationMessage)) {
            showValidationIndicator(getFieldContainerView());
            String messageText = null;
            // When the only failure is an empty required cell, the text is cleared and the cell
            // markers carry the detail; a missing selection or other failures keep the validation
            // message.
            if (!hasOfflineValidation || noRowSelected) {
                messageText = validationMessage;
            }
            TextView messageTextView = (TextView) getFieldContainerView().findViewById(R.id.element_validation);
            messageTextView.setText(messageText);
        } else {
            super.updateValidationIndicatorAndMessage();
        }
    }

    /**
     * The header checkbox is in selectionItems too, so checking it also counts as a selection.
     */
    private boolean isRowSelected() {
        boolean rowSelected = false;
        for (CheckboxField checkbox : selectionItems) {
            if (!checkbox.selectedIndexes.isEmpty()) {
                rowSelected = true;
                break;
            }
        }
        return rowSelected;
    }

    /**
     * Does not stop at the first failure, so validate(true) runs on every required cell.
     */
    private boolean hasEmptyRequiredComponent() {
        boolean hasEmptyComponents = false;
        for (Field field : requiredComponents) {
            if (field instanceof SupportsValidation && !((SupportsValidation) field).validate(true)) {
                hasEmptyComponents = true;
            }
        }
        return hasEmptyComponents;
    }

    /**
     * Cells not yet built are skipped; resources are handed to the field before the marker is
     * drawn.
     */
    private void updateGridComponentValidation(Field component) {
        RelativeLayout componentView = getComponentView(component);
        if (componentView == null) {
            return;
        }
        if (!component.isValid() || !Utils.isStringBlank(component.getValidationMessages())) {
            component.setResources(res);
            setUpCellValidation(componentView, component);
        } else {
            removeCellValidation(componentView);
        }
    }

    /**
     * Uses the stored row and column directly as table child indexes, which works because the
     * header is row 0 and the selection cell is column 0; the creator must be registered, since
     * its indexes are unboxed.
     */
    public RelativeLayout getComponentView(ComponentCreator componentCreator) {
        if (componentCreator == null || this.gridView == null) {
            return null;
        }
        int componentRow = componentRowIndex.get(componentCreator.getId());
        int componentColumn = componentColumnIndex.get(componentCreator.getId());
        if (componentRow >= this.gridView.getChildCount()) {
            return null;
        }
        View rowView = this.gridView.getChildAt(componentRow);
        if (!(rowView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup componentRowView = (ViewGroup) rowView;
        if (componentColumn >= componentRowView.getChildCount()) {
            return null;
        }
        View cellView = componentRowView.getChildAt(componentColumn);
        // Selection checkbox cells are LinearLayouts and so return null here.
        if (!(cellView instanceof RelativeLayout)) {
            return null;
        }
        return (RelativeLayout) cellView;
    }

    @Override
    public void updateErrorMessages(Field component) {
        updateGridComponentValidation(component);
    }

    @Override
    public Set<String> getAttachmentUrls() {
        // Returns the live set that getCreator adds to, not a copy.
        return attachmentUrls;
    }

    @Override
    public boolean showInstructionsAbove() {
        return true;
    }
}
