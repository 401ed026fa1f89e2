package com.talsatra.android.ui.fragments;

import com.talsatra.android.model.reports.Report;
import com.talsatra.android.service.SearchService;

import javax.inject.Inject;

/**
 * Reports found by a search.
 */
public class ReportSearchListFragment extends TalsatraListFragment<Report> {
  @Inject
  SearchService searchService;
}
