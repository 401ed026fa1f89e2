/*
 * Keeps the feed this tab loads in the session's news-feed slot.
 */
package com.talsatra.android.ui.fragments;

import com.talsatra.android.model.Feed;

/**
 * The news feed tab.
 */
public class DefaultNewsFeedListFragment extends NewsFeedListFragment {

  @Override
  void updateSessionFeed(Feed feed) {
    session.setNewsFeed(feed);
  }
}
