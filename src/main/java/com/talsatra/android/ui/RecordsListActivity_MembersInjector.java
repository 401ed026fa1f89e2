/*
 * Static setters, one for each injected field of RecordsListActivity. Each one writes the
 * package-private field directly and does no checking. The activity reads these fields in onCreate
 * and in the list callbacks, so all four must be set before then.
 */
package com.talsatra.android.ui;

import com.talsatra.android.ReactFeatures;
import com.talsatra.android.service.RecordService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.adapters.RecordsAdapterFactory;

/**
 * Sets the injected fields of RecordsListActivity; the component calls one method per field.
 */
public final class RecordsListActivity_MembersInjector {
  public static void injectSession(RecordsListActivity instance, SessionManager session) {
    instance.session = session;
  }

  public static void injectRecordService(RecordsListActivity instance, RecordService recordService) {
    instance.recordService = recordService;
  }

  public static void injectAdapterFactory(RecordsListActivity instance, RecordsAdapterFactory adapterFactory) {
    instance.adapterFactory = adapterFactory;
  }

  public static void injectReactFeatures(RecordsListActivity instance, ReactFeatures reactFeatures) {
    instance.reactFeatures = reactFeatures;
  }
}
