package com.talsatra.android.model.forms;

import com.talsatra.android.widget.LocationUpdatesProvider;

/**
 * Sets the injected fields of LocationField; the component calls one method per field.
 */
public final class LocationField_MembersInjector {
  public static void injectLocationUpdatesProvider(LocationField instance, LocationUpdatesProvider locationUpdatesProvider) {
    instance.locationUpdatesProvider = locationUpdatesProvider;
  }
}
