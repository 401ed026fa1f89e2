/*
 * Backs a paged grid form field built from a Grid or GridField component. create checks the column
 * types, then reads the component value as a PagingInfo or GridSelection, validates it against the
 * row data and total count, and collects row identifiers. Once the view is built, afterBuildInput
 * captures the reevaluation engine. From then on, paging, sorting and checkbox changes are sent to
 * the engine as a new PagingInfo, or as a GridSelection when the value carries a selection. Page
 * start indexes are one-based in the PagingInfo values and zero-based in the grid data, and the
 * code converts between the two. Activity results can force a reevaluation or click a dynamic link
 * found in the loaded rows.
 */
package com.talsatra.android.model.forms;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.talsatra.android.R;
import com.talsatra.android.Utils;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.model.InvalidComponentConfigurationException;
import com.talsatra.android.model.forms.listeners.ScrollPositionChangeListener;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.TypeService;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.forms.GridView;
import com.talsatra.uri.UriTemplateProvider;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.cdt.CdtModelFactory;
import com.torneno.type.cdt.Component;
import com.torneno.type.cdt.DynamicLink;
import com.torneno.type.cdt.GeneratedCdt;
import com.torneno.type.cdt.Grid;
import com.torneno.type.cdt.GridImageColumn;
import com.torneno.type.cdt.GridLinkColumn;
import com.torneno.type.cdt.GridSelection;
import com.torneno.type.cdt.GridTextColumn;
import com.torneno.type.cdt.PagingInfo;
import com.torneno.type.cdt.SortInfo;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.xml.namespace.QName;

import timber.log.Timber;

/**
 * Paging Grid field.
 */
public class DynamicGridField extends GridField implements SupportsActivityCreation, ScrollPositionChangeListener {

  /**
   * Filled by DynamicGridField_MembersInjector; afterBuildInput and clickDynamicLink read from it.
   */
  @Inject
  SessionManager session;

  private boolean linksDisabled = false;

  /**
   * The paging value last applied. Requests reuse its batch size and, for page turns, its sort.
   */
  private PagingInfo pagingValue;
  /**
   * Non-null only when the component value was a GridSelection. Requests are then wrapped in a
   * GridSelection that carries the selected ids.
   */
  private GridSelection selectionValue;
  private String emptyGridMessage;
  /**
   * When true, buildInput shows the unsupported-element layout in place of the grid.
   */
  private boolean hasUnsupportedConfiguration = false;

  private boolean showSelections;
  private ReevaluationEngine engine;
  private TypeService typeService;

  public static DynamicGridField createFromGrid(Grid grid,
                                                UriTemplateProvider uriTemplateProvider,
                                                TypeService typeService) {

    return create(grid, grid.getColumns(), grid.getValue(), grid.getTotalCount(), uriTemplateProvider, typeService);
  }

  public static DynamicGridField createFromGridField(com.torneno.type.cdt.GridField grid,
                                                     UriTemplateProvider uriTemplateProvider,
                                                     TypeService typeService) {

    return create(grid, grid.getColumns(), grid.getValue(), grid.getTotalCount(), uriTemplateProvider, typeService);
  }

  public static DynamicGridField create(Component component,
                                        List<?> columns,
                                        Object value,
                                        Number totalCount,
                                        UriTemplateProvider uriTemplateProvider,
                                        TypeService typeService) {

    // A null count stays null so that validateConfiguration rejects it; it is not turned into 0.
    Long totalCountValue = totalCount == null ? null : totalCount.longValue();

    DynamicGridField field = new DynamicGridField();
    field.initializeFromComponentConfiguration(component);
    field.data = new PagingGridData(columns, 240, 80, 20, 20, uriTemplateProvider, typeService);

    String emptyGridMessage = component instanceof com.torneno.type.cdt.GridField
        ? ((com.torneno.type.cdt.GridField) component).getEmptyGridMessage()
        : null;

    field.setEmptyGridMessage(emptyGridMessage);
    List<String> identifiers = null;

    // Returns early: such a field skips paging setup and identifier collection, and is shown as
    // unsupported.
    if (!areColumnTypesValid(columns)) {
      field.hasUnsupportedConfiguration = true;
      return field;
    }

    // Configuration errors found while reading the value propagate to the caller of create.
    initializePagingAndValue(field, totalCountValue, value);

    if (component instanceof com.torneno.type.cdt.GridField) {
      List<Object> gridFieldIdentifiers = ((com.torneno.type.cdt.GridField) component).getIdentifiers();
      identifiers = Lists.newArrayList();
      // The type is inferred across the identifiers. The first Number sets INTEGER, and any later
      // non-Number, including null, switches it to STRING. Example: [1, 2, "a"] ends STRING, ["a",
      // 1] ends INTEGER, and a list with no Numbers leaves it null.
      IdentifierType idType = null;

      if (gridFieldIdentifiers != null) {
        for (Object gridFieldIdentifier : gridFieldIdentifiers) {
          if (idType == null && gridFieldIdentifier instanceof Number) {
            idType = IdentifierType.INTEGER;
          }

          if (IdentifierType.INTEGER == idType && !(gridFieldIdentifier instanceof Number)) {
            idType = IdentifierType.STRING;
          }

          // Null identifiers are added as null, so list positions are kept.
          if (gridFieldIdentifier != null) {
            identifiers.add(gridFieldIdentifier.toString());
          } else {
            identifiers.add(null);
          }
        }
      }

      field.data.setIdentifiers(identifiers);
      // A type already fixed by the selected ids in initializePagingAndValue takes precedence over
      // the inferred one.
      if (field.identifierType == null) {
        field.identifierType = idType;
      }
    }

    // Used by later requests; afterBuildInput replaces it with the session's type service.
    field.typeService = typeService;
    return field;
  }

  private void setEmptyGridMessage(String emptyGridMessage) {
    this.emptyGridMessage = emptyGridMessage;
  }

  @Override public void inject(ApplicationComponent component) {
    component.inject(this);
  }

  @Override public View buildInput(LayoutInflater layoutInflater, ViewGroup viewGroup, FieldHelper<?> helper,
                                   ReevaluationEngine engine) {
    if (hasUnsupportedConfiguration) {
      return layoutInflater.inflate(R.layout.form_element_unsupported, viewGroup, false);
    }
    return super.buildInput(layoutInflater, viewGroup, helper, engine);
  }

  /**
   * A null or empty column list passes here. Only the type of each column is checked;
   * validateConfiguration later rejects a grid with no columns.
   */
  private static boolean areColumnTypesValid(List<?> columns) {
    if (columns != null && !columns.isEmpty()) {
      for (Object column : columns) {
        if (!(column instanceof GridLinkColumn) && !(column instanceof GridTextColumn) && !(column instanceof GridImageColumn)) {
          return false;
        }
      }
    }

    return true;
  }

  /**
   * Enforces the paging rules. The batch size is -1 (meaning all) or positive, and the start index
   * is one-based. The loaded rows may not exceed a positive batch size or the total count. A
   * positive total must not be below the start index.
   */
  private static void validateConfiguration(PagingInfo pagingInfo, PagingGridData pagingGridData, Long totalCount, String fieldLabel)
      throws InvalidComponentConfigurationException {

    if (pagingGridData.getColumns() == null || pagingGridData.getColumns().isEmpty()) {
      throw new InvalidComponentConfigurationException(fieldLabel, "No columns configured.");
    }

    if (pagingInfo == null || totalCount == null) {
      throw new InvalidComponentConfigurationException(fieldLabel, "The value, batch size or total count were null.");
    }

    long batchSize = pagingInfo.getBatchSize();
    long startIndex = pagingInfo.getStartIndex();
    long total = totalCount;
    long size = pagingGridData.getNumRows();

    if (batchSize == 0 
        || batchSize < -1) {

      throw new InvalidComponentConfigurationException(fieldLabel,
          "Batch size was invalid (0, < -1)");
    } else if (startIndex < 1) {

      throw new InvalidComponentConfigurationException(fieldLabel, "Start index was invalid (< 1)");
    } else if ((batchSize > 0 && size > batchSize)
        || (total > 0 && startIndex > total)
        || size > total) {

      throw new InvalidComponentConfigurationException(fieldLabel,
          "There was more data than the batch size or total count, "
              + "or the start index was greater than the total count.");
    }

    // Returning every element only makes sense from the first row.
    if (batchSize == -1 && startIndex != 1) {
      throw new InvalidComponentConfigurationException(fieldLabel,
          "The batch size was configured to return all elements, but the start index was not 1.");
    }

    // Example: total 10, batch 20, start 5 leaves room for 10 - 5 + 1 = 6 rows, so 7 loaded rows
    // throw.
    if (batchSize >= total && size > (total - startIndex + 1)) {
      throw new InvalidComponentConfigurationException(fieldLabel,
          "There was more data than the difference between total count and start index.");
    }
  }

  /**
   * The engine is captured here, and reevaluate depends on it, so paging and selection requests
   * only work after the input is built.
   */
  @Override protected void afterBuildInput(ReevaluationEngine engine) {
    this.engine = engine;
    typeService = session.getTypeService();
    gridView.loadNewData(data, selectedItems, GridView.DataState.OK, null, emptyGridMessage);
    if (engine.isComponentLoading(getId())) {
      gridView.showLoadingIndicator();
    }
  }

  /**
   * Requests the previous or next page of data.
   */
  @Override protected void getNewPage(GridView.PageDirection direction) {
    // data's start index is zero-based and moves by whole batches in the direction's step. A
    // negative result is clamped to the first row.
    int newStartIndex = data.getStartIndex() + (direction.toInt() * data.getBatchSize());
    if (newStartIndex < 0) {
      newStartIndex = 0;
    }

    // No request is made when going back from the first row, or when the new start is at or past
    // the total count.
    if ((data.getStartIndex() == 0 && direction == GridView.PageDirection.PREVIOUS)
        || newStartIndex >= data.getTotalCount()) {
      // no op
      return;
    }

    // A page turn keeps the current sort and shows the loading indicator.
    reevaluate(newStartIndex, pagingValue.getSort(), true);
  }

  /**
   * Only the first sort entry counts. Clicking the currently sorted column flips its direction,
   * and any other column sorts ascending. Example: sorted by "name" ascending, clicking "name"
   * gives descending, while clicking "date" gives ascending. A new sort always returns to the
   * first page.
   */
  @Override public void getSortedPage(PagingGridData.PagingGridDataColumn column) {
    String sortField = null;
    boolean currentSortAscending = false;
    List<SortInfo> sort = pagingValue.getSort();

    if (sort != null && !sort.isEmpty()) {
      SortInfo sortInfo = sort.get(0);
      sortField = sortInfo.getField();
      currentSortAscending = sortInfo.isAscending();
    }

    boolean newSort = column.getField().equals(sortField) ? !currentSortAscending : true;

    SortInfo newSortInfo = new SortInfo(typeService);
    newSortInfo.setField(column.getField());
    newSortInfo.setAscending(newSort);

    List<SortInfo> newSortList = new ArrayList<>();
    newSortList.add(newSortInfo);

    reevaluate(0, newSortList, true);
  }

  /**
   * Reevaluates with the existing paging info
   */
  private void reevaluate() {
    // Used after a checkbox change, so it stays on the current page with the current sort and
    // shows no loading indicator.
    reevaluate(data.getStartIndex(), pagingValue.getSort(), false);
  }

  /**
   * @param startIndex the zero-indexed start index of the data set to reevaluate to
   * @param sort the sort command for the reevaluation
   * @param showLoading if true, shows the loading indicator while the component is loading
   */
  private void reevaluate(int startIndex, List<SortInfo> sort, boolean showLoading) {
    // A disabled field sends nothing to the engine.
    if (disabled) {
      return;
    }

    try {
      engine.clearFocus();

      PagingInfo pagingInfo = new PagingInfo(typeService);
      GeneratedCdt generatedCdt = pagingInfo;
      pagingInfo.setBatchSize(pagingValue.getBatchSize());
      // Converts the zero-based grid index to the one-based paging index: 20 becomes 21.
      pagingInfo.setStartIndex(startIndex + 1);

      // A null sort leaves the new PagingInfo without a sort.
      if (sort != null) {
        pagingInfo.setSort(sort);
      }

      // Carrying the current selection keeps the checked rows across page and sort changes.
      if (selectionValue != null) {
        GridSelection gridSelection = new GridSelection(typeService);
        gridSelection.setPagingInfo(pagingInfo);
        List<Object> selected = Lists.newArrayList();
        selected.addAll(getSelectedIdsAsListOfTypedValue());
        gridSelection.setSelected(selected);
        generatedCdt = gridSelection;
      }

      // The datatype id comes from whichever value is sent, either the GridSelection or the bare
      // PagingInfo.
      TypedValue typedValue = new TypedValue(generatedCdt.datatype().getId(), generatedCdt.value());
      engine.setValue(id, saveInto, typedValue);

      if(showLoading && engine.isComponentLoading(id)){
        gridView.showLoadingIndicator();
      }

    } catch (Exception e) {
      Timber.e(e, "Could not generate Grid reevaluation request.");
    }
  }

  @Override
  public void updateInitialModelValue(TypedValue value) {
    // Rebuilds the CDT model from the new value and reapplies paging against the current total
    // count. This resets the selected items.
    Object model = CdtModelFactory.create(Utils.getIsTypedValue(value, typeService), typeService);
    initializePagingAndValue(this, (long) data.getTotalCount(), model);
  }

  /**
   * Disabling also turns off row selection and link clicks, and enabling turns them back on.
   */
  @Override
  public void setDisabled(boolean disabled) {
    super.setDisabled(disabled);
    this.setSelectionEnabled(!disabled);
    this.linksDisabled = disabled;
  }

  @Override
  protected boolean areLinksDisabled() {
    return linksDisabled;
  }

  /**
   * The value must be a PagingInfo or a GridSelection. Any other value leaves pagingInfo null, and
   * validateConfiguration then throws. Each call starts from a new, ordered, empty set of selected
   * items.
   */
  private static void initializePagingAndValue(DynamicGridField field, Long totalCount, Object fieldValue) {
    PagingInfo pagingInfo = null;
    field.selectedItems = Sets.newLinkedHashSet();

    if (fieldValue instanceof PagingInfo) {
      pagingInfo = (PagingInfo) fieldValue;
    } else if (fieldValue instanceof GridSelection) {
      field.selectionValue = (GridSelection) fieldValue;
      pagingInfo = field.selectionValue.getPagingInfo();

      List<Object> selected = field.selectionValue.getSelected();
      if (selected != null) {
        for (Object o : selected) {
          // Only Long, Integer and String ids are kept, stored as strings; ids of other types are
          // skipped.
          if (o instanceof Long || o instanceof Integer || o instanceof String) {
            field.selectedItems.add(o.toString());

            IdentifierType idType = o instanceof Number
                ? IdentifierType.INTEGER
                : IdentifierType.STRING;

            // The first kept id fixes the identifier type. A later id of the other kind throws,
            // for example 5 followed by "x".
            if(field.identifierType == null) {
              field.identifierType = idType;

            } else if (!field.identifierType.equals(idType)) {
              throw new InvalidComponentConfigurationException(field.getLabel(),
                  "Identifiers must be of a uniform type (Text or Integer).");
            }
          }
        }
      }

      // Selection checkboxes exist only for GridSelection values: shown unless the field is
      // read-only, enabled unless it is disabled, and allowing more than one row.
      field.setShowSelections(!field.isReadOnly());
      field.setSelectionEnabled(!field.isDisabled());
      field.setMultiple(true);
    }

    validateConfiguration(pagingInfo, field.data, totalCount, field.getLabel());

    field.pagingValue = pagingInfo;
    field.data.setTotalCount(totalCount != null ? totalCount.intValue() : 0);
    // Converts back to zero-based: a paging start of 21 becomes grid index 20.
    field.data.setStartIndex(pagingInfo.getStartIndex() - 1);
    field.data.setBatchSize(pagingInfo.getBatchSize());

    // The first sort entry marks its column ASC or DESC and sets every other column to NONE. With
    // no sort, the column sort markers are left as they are.
    List<SortInfo> sortInfo = field.pagingValue.getSort();
    if (sortInfo != null && sortInfo.size() > 0) {
      String sortField = sortInfo.get(0).getField();
      boolean currentSortAscending = sortInfo.get(0).isAscending();

      for (PagingGridData.PagingGridDataColumn column : field.data.getColumns()) {
        if (column.getField().equals(sortField)) {
          if (currentSortAscending) {
            column.setSort(PagingGridData.SortDirection.ASC);
          } else {
            column.setSort(PagingGridData.SortDirection.DESC);
          }
        } else {
          column.setSort(PagingGridData.SortDirection.NONE);
        }
      }
    }
  }

  private void setShowSelections(boolean showSelections) {
    this.showSelections = showSelections;
  }

  @Override protected boolean showSelections() {
    return showSelections;
  }

  @Override protected void onCheckedChanged0(CompoundButton compoundButton, boolean b) {
    super.onCheckedChanged0(compoundButton, b);
    // Each checkbox change immediately sends the updated selection for the current page.
    reevaluate();
  }

  @Override public void onActivityResult(Intent data, FieldActivityCallbackMetadata metadata) {
    if (data != null) {
      // Reevaluate if the launched activity marked the form for refresh.
      boolean shouldMarkForRefresh = data.getBooleanExtra("FORM_MARKED_FOR_REFRESH", false);
      if (shouldMarkForRefresh) {
        engine.forceReevaluation();
      }

      String clickedDynamicLinkId = data.getStringExtra("DYNAMIC_LINK");
      // A disabled field ignores link clicks returned from the activity.
      if (clickedDynamicLinkId != null && !disabled) {
        clickDynamicLink(clickedDynamicLinkId);
      }
    }
  }

  /**
   * Searches every cell of every loaded row for dynamic links whose "_cId" foreign attribute
   * equals the given id. The scan does not stop at a match, so each matching link is passed to the
   * helper.
   */
  public void clickDynamicLink(String dynamicLinkId) {
    for (PagingGridData.PagingGridDataRow row : data.getRows()) {
      for (int i = 0; i < row.getNumColumns(); i++) {
        ParcelableColumnValue columnValue = row.getValue(i);
        if (columnValue.isDynamicLink()) {
          DynamicLink dynamicLink = (DynamicLink) columnValue.getDataObj(session);
          Map<?, ?> foreignAttributes = dynamicLink.getForeignAttributes();
          if (dynamicLinkId.equals(foreignAttributes.get(QName.valueOf("_cId")))) {
            helper.onDynamicLinkClicked(dynamicLink, engine, gridView.getContext());
          }
        }
      }
    }
  }

  @Override public void onActivityClosed(FieldActivityCallbackMetadata metadata) {
    // Do nothing
  }

  @Override public void onScrollPositionChanged() {
    // The grid view exists only once the input has been built.
    if (gridView != null) {
      gridView.onScrollPositionChanged();
    }
  }
}
