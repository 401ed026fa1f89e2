package com.talsatra.android.ui;

import android.os.Bundle;

import com.talsatra.android.R;

/**
 * Shows news feed entries found by a search.
 */
public class FeedSearchResultsActivity extends SearchResultsActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.search_feed_results);
  }
}
