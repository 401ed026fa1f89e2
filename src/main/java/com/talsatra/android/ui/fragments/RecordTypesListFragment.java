/*
 * Loads the record types from the session's records link through the record service and caches
 * them in the session. hasCachedItems reads that cache back, so a filled cache marks the tab as
 * having items. A tapped type opens RecordsListActivity with the type's link and name as extras.
 * The tab registers no loaders of its own.
 */
package com.talsatra.android.ui.fragments;

import android.content.Intent;
import android.net.Uri;

import androidx.loader.app.LoaderManager;

import com.google.common.collect.ImmutableList;
import com.talsatra.android.R;
import com.talsatra.android.model.records.RecordType;
import com.talsatra.android.service.RecordService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.RecordsListActivity;
import com.talsatra.android.ui.adapters.RecordTypesAdapterFactory;
import com.talsatra.android.ui.adapters.UpdatableAdapter;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * The records tab: the record types at the session's records link; a tap lists the type's records
 * in the RecordsListActivity.
 */
public class RecordTypesListFragment extends TalsatraTabListFragment<RecordType> {
  @Inject
  SessionManager session;

  @Inject
  RecordService recordService;

  @Inject
  RecordTypesAdapterFactory adapterFactory;

  @Override
  public List<RecordType> getItems() {
    // With no records link in the session, the method returns an empty list and never calls the
    // service. The cached types stay as they were.
    final Uri recordsUrl = session.getRecordsUrl();
    if (recordsUrl == null) {
      return Collections.emptyList();
    }
    final List<RecordType> recordTypes = recordService.getRecordTypes(recordsUrl);
    // Stores the list before returning it. hasCachedItems reads this copy.
    session.setRecordTypes(recordTypes);
    return recordTypes;
  }

  @Override
  public UpdatableAdapter<RecordType> getAdapter(List<RecordType> items) {
    return adapterFactory.create(items);
  }

  @Override
  public void onListItemClicked(RecordType item) {
    // A null item is ignored, so no activity is started without a type.
    if (item == null) {
      return;
    }
    final Intent intent = new Intent(getActivity(), RecordsListActivity.class);
    // The type's href string is parsed into a Uri. The activity reads it under the RECORD_LIST_URL
    // key, and the name under RECORD_TYPE_NAME.
    intent.putExtra("RECORD_LIST_URL", Uri.parse(item.href));
    intent.putExtra("RECORD_TYPE_NAME", item.name);
    startActivity(intent);
  }

  @Override
  public int getNoItemsResourceId() {
    return R.string.no_record_types_available;
  }

  @Override
  public String getDefaultDialogErrorTitle() {
    return getString(R.string.record_types_error_title);
  }

  @Override
  public void onIndicatorUpdate() {
    // Invalidating the options menu makes the activity rebuild it, so the menu reflects the new
    // indicator state.
    getActivity().invalidateOptionsMenu();
  }

  @Override
  public void onLoadingSuccess(List<RecordType> items) {
  }

  @Override
  public List<AutoLoaderReattachFragment.LoaderThing> getLoaders() {
    // The empty list of loaders matches getNewLoaderCallback below, which returns null because no
    // loader id is ever requested.
    return ImmutableList.of();
  }

  @Override
  protected Boolean hasCachedItems() {
    // Both a null cache and an empty list count as no cached items.
    return session.getRecordTypes() != null && !session.getRecordTypes().isEmpty();
  }

  @Override
  public LoaderManager.LoaderCallbacks<?> getNewLoaderCallback(int id) {
    return null;
  }
}
