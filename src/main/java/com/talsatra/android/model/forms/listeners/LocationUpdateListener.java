package com.talsatra.android.model.forms.listeners;

import android.location.Location;

/**
 * Told of the device's new location.
 */
public interface LocationUpdateListener {
    void onNewLocation(Location location);
}
