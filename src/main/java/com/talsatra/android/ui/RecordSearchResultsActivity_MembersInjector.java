package com.talsatra.android.ui;

import com.talsatra.android.ui.adapters.RecordsAdapterFactory;

/**
 * Sets the injected fields of RecordSearchResultsActivity; the component calls one method per field.
 */
public final class RecordSearchResultsActivity_MembersInjector {
  public static void injectAdapterFactory(RecordSearchResultsActivity instance, RecordsAdapterFactory adapterFactory) {
    instance.adapterFactory = adapterFactory;
  }
}
