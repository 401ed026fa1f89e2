/*
 * Lists the reports that a search returned, and shows a no-results message when the list is empty.
 */
package com.talsatra.android.ui.fragments;

import android.os.Bundle;
import android.view.View;

import com.talsatra.android.R;
import com.talsatra.android.model.reports.Report;
import com.talsatra.android.service.SearchService;

import javax.inject.Inject;

/**
 * Reports found by a search; the screen's event handler loads them.
 */
public class ReportSearchListFragment extends TalsatraListFragment<Report> {
  @Inject
  SearchService searchService;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Set after the base view setup, so the search's own empty-list message replaces whatever
    // default the base class applies.
    setNoItemsResourceId(R.string.no_results_found);
  }
}
