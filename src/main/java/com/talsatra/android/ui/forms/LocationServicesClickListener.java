/*
 * Handles a tap on a location button by checking whether location services are available on the
 * given context. If they are, it starts a location query on the input view; otherwise it shows
 * that view's no-location dialog.
 */
package com.talsatra.android.ui.forms;

import android.content.Context;
import android.view.View;

import com.talsatra.android.widget.LocationUpdatesProvider;

/**
 * Displays an error dialog if user does not have location services enabled, otherwise enable fetching location.
 */
class LocationServicesClickListener implements View.OnClickListener {

    final LocationInputView inputView;
    final LocationUpdatesProvider locationService;
    final Context context;

    LocationServicesClickListener(final LocationInputView view, final LocationUpdatesProvider locationService, final Context context) {
        this.inputView = view;
        this.locationService = locationService;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (locationService.hasLocationServices(context)) {
            inputView.getLocation();
        } else {
            inputView.showNoLocationDialog();
        }
    }
}
