package com.talsatra.android.ui.fragments;

import com.talsatra.android.model.Feed;
import com.talsatra.android.service.SearchService;

import javax.inject.Inject;

/**
 * News feed entries found by a search; the session keeps the results feed.
 */
public class FeedSearchListFragment extends NewsFeedListFragment {
  @Inject
  SearchService searchService;

  @Override
  public Feed getSessionFeed() {
    return session.getSearchResultsFeed();
  }

  @Override
  void updateSessionFeed(Feed feed) {
    session.setSearchResultsFeed(feed);
  }
}
