package com.talsatra.android.ui.fragments;

import com.talsatra.android.service.SearchService;

import javax.inject.Inject;

/**
 * The list that the injector fills; its members are the ones the component injects.
 */
public class RecordSearchListFragment extends RecordsListFragment {
  @Inject
  SearchService searchService;
}
