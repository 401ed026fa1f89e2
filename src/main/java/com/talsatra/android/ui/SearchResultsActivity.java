package com.talsatra.android.ui;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.talsatra.android.R;
import com.talsatra.android.Utils;
import com.talsatra.android.databinding.SearchMenuLayoutBinding;
import com.talsatra.android.service.SearchService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.TempoSearchSuggestionProvider;
import com.talsatra.android.widget.CustomSearchView;

import java.util.List;

import javax.inject.Inject;

/**
 * Base of the search result screens; the query arrives in the "searchQuery" extra. Without one,
 * the screen's search box waits for the user's query. Each query searched is shown in the
 * screen's title and kept as a suggestion for the search boxes.
 */
public abstract class SearchResultsActivity extends BaseTalsatraActivity {
  @Inject
  SessionManager session;

  @Inject
  SearchService service;

  protected String searchQuery;

  private CustomSearchView searchView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    searchQuery = getIntent().getStringExtra("searchQuery");
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    if (!Utils.isStringBlank(searchQuery)) {
      search(searchQuery);
    }
  }

  /** A query picked from the search box's suggestions comes back to this screen as a search. */
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (Intent.ACTION_SEARCH.equals(intent.getAction()) && !Utils.isStringBlank(intent.getStringExtra(SearchManager.QUERY))) {
      search(intent.getStringExtra(SearchManager.QUERY));
    }
  }

  /** The hint of the search box. */
  protected abstract int getSearchHint();

  /** Lists what the server finds for the query. */
  protected abstract void showResults(String query);

  /** Searches for the query: shows it in the title, keeps it as a suggestion and lists the results. */
  public void search(String query) {
    searchQuery = query;
    ((TextView) findViewById(R.id.search_title)).setText(getString(R.string.search_title_format, query));
    new SearchRecentSuggestions(this, TempoSearchSuggestionProvider.getAuthority(this), TempoSearchSuggestionProvider.MODE)
        .saveRecentQuery(query, null);
    if (searchView != null) {
      searchView.setQuery(query, false);
      searchView.clearFocus();
    }
    showResults(query);
  }

  /** The list of results under the title: the one there, or else the given new one, added. */
  protected Fragment getResultsList(Fragment created) {
    final Fragment shown = getSupportFragmentManager().findFragmentById(R.id.swipe_refresh_layout);
    if (shown != null) {
      return shown;
    }
    getSupportFragmentManager().beginTransaction().add(R.id.swipe_refresh_layout, created).commitNow();
    return created;
  }

  // The screens that list their results load them as their list's event handler.

  public void onStartLoading() {
  }

  public void onFinishLoading() {
  }

  public void onException(Exception exception) {
    handleServerError(exception);
  }

  public void onLoadingSuccess(List items) {
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.search_menu, menu);
    final MenuItem item = menu.findItem(R.id.menu_search);
    searchView = SearchMenuLayoutBinding.inflate(LayoutInflater.from(getSupportActionBar().getThemedContext())).getRoot();
    item.setActionView(searchView);
    final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
    searchView.setSearchableInfo(searchManager == null ? null : searchManager.getSearchableInfo(getComponentName()));
    searchView.setIconifiedByDefault(false);
    searchView.setQueryHint(getString(getSearchHint()));
    searchView.setQuery(searchQuery, false);
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        search(query.trim());
        return true;
      }

      @Override
      public boolean onQueryTextChange(String newText) {
        return false;
      }
    });
    return super.onCreateOptionsMenu(menu);
  }
}
