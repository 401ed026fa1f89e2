package com.talsatra.android.widget;

import android.content.Context;
import android.location.LocationListener;

/**
 * Gives the device's location updates to forms with location fields.
 */
public interface LocationUpdatesProvider {
    /**
     * Whether the device has a location provider that is turned on.
     */
    boolean hasLocationServices(Context context);

    void requestLocationUpdates(Context context, LocationListener listener);

    void removeUpdates(Context context, LocationListener listener);
}
