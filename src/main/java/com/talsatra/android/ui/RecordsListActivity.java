package com.talsatra.android.ui;

import com.talsatra.android.ReactFeatures;
import com.talsatra.android.service.RecordService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.adapters.RecordsAdapterFactory;

import javax.inject.Inject;

/**
 * The screen that the injector fills; its members are the ones the component injects.
 */
public class RecordsListActivity extends BaseTalsatraActivity {
  @Inject
  SessionManager session;

  @Inject
  RecordService recordService;

  @Inject
  RecordsAdapterFactory adapterFactory;

  @Inject
  ReactFeatures reactFeatures;
}
