package com.talsatra.android.ui.fragments;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import com.talsatra.android.R;
import com.talsatra.android.model.Feed;
import com.talsatra.android.model.TempoFilter;
import com.talsatra.android.service.SearchService;

import javax.inject.Inject;

/**
 * News feed entries found by a search; the session keeps the results feed. The search is a feed
 * at the session's search address with the query (argument "searchQuery") added.
 */
public class FeedSearchListFragment extends NewsFeedListFragment {
  private static final String ARG_SEARCH_QUERY = "searchQuery";

  @Inject
  SearchService searchService;

  public static FeedSearchListFragment newInstance(String query) {
    final FeedSearchListFragment fragment = new FeedSearchListFragment();
    final Bundle args = new Bundle();
    args.putString(ARG_SEARCH_QUERY, query);
    fragment.setArguments(args);
    return fragment;
  }

  /** Searches again, for this query. */
  public void search(String query) {
    requireArguments().putString(ARG_SEARCH_QUERY, query);
    updateSessionFeed(null);
    refresh();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState == null) {
      // A new search starts without the results of an earlier one.
      updateSessionFeed(null);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (getSessionFeed() == null) {
      refresh();
    } else {
      loadFeed(getSessionFeed());
    }
  }

  @Override
  protected TempoFilter getCurrentFeedFilter() {
    return new TempoFilter(getString(R.string.search_title),
        searchService.getSearchUri(session.getSearchUrl(), requireArguments().getString(ARG_SEARCH_QUERY)), "search", false);
  }

  @Override
  public Feed getSessionFeed() {
    return session.getSearchResultsFeed();
  }

  @Override
  void updateSessionFeed(Feed feed) {
    session.setSearchResultsFeed(feed);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // The results screen has its own search box.
  }

  @Override
  int getEmptyListText() {
    return R.string.no_results_found;
  }
}
