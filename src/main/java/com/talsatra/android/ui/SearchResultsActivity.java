package com.talsatra.android.ui;

import android.os.Bundle;

import com.talsatra.android.service.SearchService;
import com.talsatra.android.service.SessionManager;

import javax.inject.Inject;

/**
 * Base of the search result screens; the query arrives in the "searchQuery" extra.
 */
public abstract class SearchResultsActivity extends BaseTalsatraActivity {
  @Inject
  SessionManager session;

  @Inject
  SearchService service;

  protected String searchQuery;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    searchQuery = getIntent().getStringExtra("searchQuery");
  }
}
