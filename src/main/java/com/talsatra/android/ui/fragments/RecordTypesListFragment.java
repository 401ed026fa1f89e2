package com.talsatra.android.ui.fragments;

import com.talsatra.android.model.records.RecordType;
import com.talsatra.android.service.RecordService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.adapters.RecordTypesAdapterFactory;

import javax.inject.Inject;

/**
 * The record types tab, with the members the component injects; the list itself is the views issue's.
 */
public abstract class RecordTypesListFragment extends TalsatraTabListFragment<RecordType> {
  @Inject
  SessionManager session;

  @Inject
  RecordService recordService;

  @Inject
  RecordTypesAdapterFactory adapterFactory;
}
