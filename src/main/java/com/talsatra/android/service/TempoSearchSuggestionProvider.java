package com.talsatra.android.service;

import android.content.Context;
import android.content.SearchRecentSuggestionsProvider;

/**
 * Keeps the recent search queries that the search boxes suggest; the settings clear them.
 */
public class TempoSearchSuggestionProvider extends SearchRecentSuggestionsProvider {
  public static final int MODE = DATABASE_MODE_QUERIES;

  public static String getAuthority(Context context) {
    return context.getPackageName() + ".suggestions";
  }

  @Override
  public boolean onCreate() {
    setupSuggestions(getAuthority(getContext()), MODE);
    return super.onCreate();
  }
}
