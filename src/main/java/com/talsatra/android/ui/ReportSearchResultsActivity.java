package com.talsatra.android.ui;

import android.os.Bundle;

import com.talsatra.android.R;
import com.talsatra.android.ReactFeatures;
import com.talsatra.android.ui.adapters.ReportsAdapterFactory;

import javax.inject.Inject;

/**
 * Shows reports found by a search (extra REPORT_SEARCH_URL).
 */
public class ReportSearchResultsActivity extends SearchResultsActivity {
  @Inject
  ReportsAdapterFactory adapterFactory;

  @Inject
  ReactFeatures reactFeatures;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.search_report_results);
  }
}
