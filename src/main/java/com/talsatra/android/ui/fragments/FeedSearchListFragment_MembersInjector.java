package com.talsatra.android.ui.fragments;

import com.talsatra.android.service.SearchService;

/**
 * Sets the injected fields of FeedSearchListFragment; the component calls one method per field.
 */
public final class FeedSearchListFragment_MembersInjector {
  public static void injectSearchService(FeedSearchListFragment instance, SearchService searchService) {
    instance.searchService = searchService;
  }
}
