package com.talsatra.android.model.forms;

import android.app.Activity;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.ImageLoader;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.GridItemDetailsActivity;
import com.talsatra.android.ui.forms.GridView;
import com.talsatra.android.ui.forms.TableGridView;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.TalsatraTypeLong;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * A grid of rows in pages: the table view, its page and sort controls, and the rows selected by
 * their ids. Subclasses fetch the other pages and the sorted page.
 */
public abstract class GridField extends Field {

  /** The type of the rows' ids, which the selected ids are saved as. */
  protected enum IdentifierType {
    INTEGER, STRING
  }

  @Inject
  IntentProvider intentProvider;

  @Inject
  FileManager fileManager;

  @Inject
  ImageLoader imageLoader;

  protected PagingGridData data;
  protected Set<String> selectedItems = new LinkedHashSet<>();
  protected IdentifierType identifierType;
  protected GridView gridView;
  protected FieldHelper<?> helper;
  private boolean selectionEnabled = true;
  private boolean multiple;

  protected abstract void getNewPage(GridView.PageDirection direction);

  public abstract void getSortedPage(PagingGridData.PagingGridDataColumn column);

  @Override
  public View buildInput(LayoutInflater inflater, ViewGroup parent, FieldHelper<?> helper, ReevaluationEngine engine) {
    this.helper = helper;
    final Activity activity = helper.getActivity();
    final Point size = getActivitySize(activity);
    gridView = new TableGridView(activity, label, showSelections(), selectionEnabled, fileManager, imageLoader,
        intentProvider, helper, column != null && column.getColumnCount() > 1, size.x, size.y, areLinksDisabled(),
        engine, multiple);
    gridView.setActionListener(new GridView.MobileGridActionListener() {
      @Override
      public void onNewPage(GridView.PageDirection newPageDirection) {
        getNewPage(newPageDirection);
      }

      @Override
      public void onSortPage(PagingGridData.PagingGridDataColumn sortColumn) {
        getSortedPage(sortColumn);
      }
    });
    gridView.setOnItemSelectionChangeListener(this::onCheckedChanged0);
    gridView.setOnItemClickListener(row -> showRowDetails((Integer) row.getTag()));
    return gridView;
  }

  /** Opens the details of a row of the page shown: each column's label with the row's value in it. */
  private void showRowDetails(int row) {
    final ArrayList<String> columns = new ArrayList<>();
    for (PagingGridData.PagingGridDataColumn gridColumn : data.getColumns()) {
      columns.add(gridColumn.getLabel());
    }
    final PagingGridData.PagingGridDataRow values = data.getRows().get(row);
    final ParcelableColumnValue[] cells = new ParcelableColumnValue[values.getNumColumns()];
    for (int i = 0; i < cells.length; i++) {
      cells[i] = values.getValue(i);
    }
    helper.startActivityForField(GridItemDetailsActivity.getIntent(helper.getActivity(), label, columns, cells),
        new FieldActivityCallbackMetadata(getId()));
  }

  protected boolean areLinksDisabled() {
    return false;
  }

  protected boolean showSelections() {
    return false;
  }

  /**
   * Records a row checked or unchecked; the select-all box selects or clears every row of the
   * page, and a single-selection grid keeps only the row checked last.
   */
  protected void onCheckedChanged0(CompoundButton compoundButton, boolean checked) {
    final Object tag = compoundButton.getTag();
    if (TableGridView.SELECT_ALL_CHECKBOX_TAG.equals(tag)) {
      for (PagingGridData.PagingGridDataRow row : data.getRows()) {
        if (row.getId() != null) {
          if (checked) {
            selectedItems.add(row.getId());
          } else {
            selectedItems.remove(row.getId());
          }
        }
      }
      gridView.loadNewData(data, selectedItems, GridView.DataState.OK, null, null);
    } else if (tag != null) {
      final String rowId = tag.toString();
      if (checked && !multiple) {
        for (String previous : selectedItems) {
          gridView.uncheckItemWithTag(previous);
        }
        selectedItems.clear();
      }
      if (checked) {
        selectedItems.add(rowId);
      } else {
        selectedItems.remove(rowId);
      }
    }
    markAsChanged();
  }

  protected void setSelectionEnabled(boolean selectionEnabled) {
    this.selectionEnabled = selectionEnabled;
  }

  protected void setMultiple(boolean multiple) {
    this.multiple = multiple;
  }

  /**
   * The selected ids as integers or text, the type the grid's ids have.
   */
  protected List<TypedValue> getSelectedIdsAsListOfTypedValue() {
    final List<TypedValue> ids = new ArrayList<>(selectedItems.size());
    for (String id : selectedItems) {
      ids.add(identifierType == IdentifierType.INTEGER
          ? new TypedValue(TalsatraTypeLong.INTEGER, Long.valueOf(id))
          : new TypedValue(TalsatraTypeLong.STRING, id));
    }
    return ids;
  }
}
