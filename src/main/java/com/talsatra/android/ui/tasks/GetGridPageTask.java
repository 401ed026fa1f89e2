/*
 * Runs one grid-page request off the main thread. The constructor injects the FormService from the
 * application's component and keeps the paging arguments, and call() hands them unchanged to
 * FormService.getGridPage, whose PagingGridData is the task's result.
 */
package com.talsatra.android.ui.tasks;

import android.content.Context;
import android.net.Uri;

import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.model.forms.PagingGridData;
import com.talsatra.android.service.FormService;

import javax.inject.Inject;

/**
 * Fetches one page of a form's grid from its paging url.
 */
public class GetGridPageTask extends SafeAsyncTask<PagingGridData> {

  /**
   * Set by the constructor's inject(this), so it is filled before call() can run.
   */
  @Inject
  FormService service;

  private final int page;
  private final int pageSize;
  private final boolean sortAscending;
  private final Uri pagingUrl;

  public GetGridPageTask(Context context, int page, int pageSize, boolean sortAscending, Uri pagingUrl) {
    ((TalsatraApplication) context.getApplicationContext()).getApplicationComponent().inject(this);
    this.page = page;
    this.pageSize = pageSize;
    this.sortAscending = sortAscending;
    this.pagingUrl = pagingUrl;
  }

  @Override
  public PagingGridData call() {
    return service.getGridPage(page, pageSize, sortAscending, pagingUrl);
  }
}
