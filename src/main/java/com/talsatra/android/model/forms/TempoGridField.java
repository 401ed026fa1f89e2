/*
 * Pages a legacy form's grid through its paging url, twenty rows at a time. The first link in the
 * field's JSON becomes the paging url. Building the input loads the current page, paging steps by
 * the direction within the total count, and sorting reloads page 0. Each load runs a
 * GetGridPageTask, and only a success updates the page number and data.
 */
package com.talsatra.android.model.forms;

import android.net.Uri;

import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.model.JsonInterfaceField;
import com.talsatra.android.model.Link;
import com.talsatra.android.ui.forms.GridView;
import com.talsatra.android.ui.tasks.GetGridPageTask;

/**
 * The grid of a JSON form: each page, and each change of sort order, is fetched from the grid's
 * paging url.
 */
public class TempoGridField extends GridField {

  private static final int PAGE_SIZE = 20;

  private Uri pagingUrl;
  private int page;
  private boolean sortAscending = true;

  public static TempoGridField createField(JsonInterfaceField field) {
    final TempoGridField grid = new TempoGridField();
    grid.initializeFromJsonConfig(field);
    final Link[] links = field.getLinks();
    // With no links the url stays null, and every load then shows a data error.
    grid.pagingUrl = links == null || links.length == 0 ? null : links[0].getHref();
    return grid;
  }

  @Override
  public void inject(ApplicationComponent applicationComponent) {
    applicationComponent.inject(this);
  }

  @Override
  protected void afterBuildInput(ReevaluationEngine engine) {
    loadPage(page);
  }

  @Override
  protected void getNewPage(GridView.PageDirection direction) {
    final int newPage = page + direction.toInt();
    // Example: with a total count of 45, page 2 starts at row 40 and loads, but page 3 would start
    // at row 60 and is refused; before any data arrives only negative pages are refused.
    if (newPage < 0 || data != null && newPage * PAGE_SIZE >= data.getTotalCount()) {
      return;
    }
    loadPage(newPage);
  }

  @Override
  public void getSortedPage(PagingGridData.PagingGridDataColumn column) {
    // The flag is set to the opposite of the column's current sort: an ascending column is loaded
    // descending next, any other is loaded ascending.
    sortAscending = column.getSort() != PagingGridData.SortDirection.ASC;
    loadPage(0);
  }

  private void loadPage(final int newPage) {
    if (pagingUrl == null) {
      gridView.loadNewData(null, selectedItems, GridView.DataState.DATA_ERROR, null, null);
      return;
    }
    gridView.showLoadingIndicator();
    new GetGridPageTask(gridView.getContext(), newPage, PAGE_SIZE, sortAscending, pagingUrl) {
      @Override
      protected void onSuccess(PagingGridData pageData) {
        page = newPage;
        data = pageData;
        gridView.loadNewData(pageData, selectedItems, GridView.DataState.OK, null, null);
      }

      @Override
      protected void onException(Exception e) {
        // A failure keeps the old page number and shows the previous data with the error message.
        gridView.loadNewData(data, selectedItems, GridView.DataState.CONNECTION_ERROR, e.getMessage(), null);
      }
    }.execute();
  }
}
