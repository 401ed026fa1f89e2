package com.talsatra.android.ui.adapters;

import android.app.Application;
import android.content.res.Resources;

/**
 * The entry details' event data adapter factory, injected with the resources its adapters use.
 */
public class EventDataAdapterFactory {
  private final Resources resources;
  private final Application application;

  public EventDataAdapterFactory(Resources resources, Application application) {
    this.resources = resources;
    this.application = application;
  }
}
