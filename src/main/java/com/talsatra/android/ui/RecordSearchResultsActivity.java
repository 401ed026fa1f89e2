/*
 * Extends SearchResultsActivity for a search within one record type. showResults gets the results
 * list from getResultsList, handing it a new RecordSearchListFragment, makes this screen the
 * list's event handler, and refreshes the list if it is already resumed. The list then calls
 * getItems, which runs the search and keeps the results on the session, and getAdapter to display
 * them. A tapped record opens in the legacy details screen.
 */
package com.talsatra.android.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.talsatra.android.R;
import com.talsatra.android.model.records.Record;
import com.talsatra.android.ui.adapters.RecordsAdapterFactory;
import com.talsatra.android.ui.adapters.UpdatableAdapter;
import com.talsatra.android.ui.fragments.RecordSearchListFragment;
import com.talsatra.android.ui.fragments.TalsatraListFragment;

import java.util.List;

import javax.inject.Inject;

/**
 * Shows records found by a search of one record type (extra RECORD_SEARCH, the type's search
 * address); a tapped record opens its details.
 */
public class RecordSearchResultsActivity extends SearchResultsActivity
    implements TalsatraListFragment.ListFragmentEventHandler<Record> {
  @Inject
  RecordsAdapterFactory adapterFactory;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.search_record_results);
  }

  @Override
  protected int getSearchHint() {
    return R.string.search_record_hint;
  }

  @Override
  protected void showResults(String query) {
    // The cast requires getResultsList to return a RecordSearchListFragment.
    final RecordSearchListFragment list = (RecordSearchListFragment) getResultsList(new RecordSearchListFragment());
    list.setEventHandler(this);
    if (list.isResumed()) {
      list.refresh();
    }
  }

  @Override
  public List<Record> getItems() {
    // searchQuery is the inherited field holding the current query; the list that is returned is
    // also the one stored on the session.
    final List<Record> records = service.searchRecords((Uri) getIntent().getParcelableExtra("RECORD_SEARCH"), searchQuery);
    session.setSearchResultsRecords(records);
    return records;
  }

  @Override
  public UpdatableAdapter<Record> getAdapter(List<Record> items) {
    return adapterFactory.create(items);
  }

  @Override
  public void onItemClicked(Record item) {
    // The title travels as READONLY_NAME, so the details screen keeps it as its title and uses the
    // record's own title only when this one is blank.
    startActivity(new Intent(this, RecordDetailsActivity.class)
        .putExtra("READONLY_DETAIL_URL", Uri.parse(item.href))
        .putExtra("READONLY_NAME", item.title));
  }
}
