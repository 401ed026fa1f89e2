package com.talsatra.android.ui;

import com.talsatra.android.ReactFeatures;
import com.talsatra.android.ui.adapters.ReportsAdapterFactory;

/**
 * Sets the injected fields of ReportSearchResultsActivity; the component calls one method per field.
 */
public final class ReportSearchResultsActivity_MembersInjector {
  public static void injectAdapterFactory(ReportSearchResultsActivity instance, ReportsAdapterFactory adapterFactory) {
    instance.adapterFactory = adapterFactory;
  }

  public static void injectReactFeatures(ReportSearchResultsActivity instance, ReactFeatures reactFeatures) {
    instance.reactFeatures = reactFeatures;
  }
}
