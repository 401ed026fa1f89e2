package com.talsatra.android.ui;

import android.os.Bundle;

import com.talsatra.android.R;
import com.talsatra.android.ui.adapters.RecordsAdapterFactory;

import javax.inject.Inject;

/**
 * Shows records found by a search of one record type (extra RECORD_SEARCH).
 */
public class RecordSearchResultsActivity extends SearchResultsActivity {
  @Inject
  RecordsAdapterFactory adapterFactory;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.search_record_results);
  }
}
