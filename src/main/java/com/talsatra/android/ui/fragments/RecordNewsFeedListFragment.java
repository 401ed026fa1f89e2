package com.talsatra.android.ui.fragments;

import com.talsatra.android.model.Feed;

/**
 * The news of one record; the session keeps its latest feed.
 */
public class RecordNewsFeedListFragment extends NewsFeedListFragment {

  @Override
  public Feed getSessionFeed() {
    return session.getLatestRecordNewsFeed();
  }

  @Override
  void updateSessionFeed(Feed feed) {
    session.setLatestRecordNewsFeed(feed);
  }
}
