/*
 * Feed search screen: onCreate sets the feed results layout, and each query goes to the
 * FeedSearchListFragment that getResultsList returns for it.
 */
package com.talsatra.android.ui;

import android.os.Bundle;

import com.talsatra.android.R;
import com.talsatra.android.ui.fragments.FeedSearchListFragment;

/**
 * Shows news feed entries found by a search.
 */
public class FeedSearchResultsActivity extends SearchResultsActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.search_feed_results);
  }

  @Override
  protected int getSearchHint() {
    return R.string.search_hint;
  }

  @Override
  protected void showResults(String query) {
    final FeedSearchListFragment list = (FeedSearchListFragment) getResultsList(FeedSearchListFragment.newInstance(query));
    // Only a resumed list is told to search; one not yet resumed is left untouched here.
    if (list.isResumed()) {
      list.search(query);
    }
  }
}
