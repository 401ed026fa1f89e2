package com.talsatra.android;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.talsatra.android.ui.FusedLocationModule;
import com.talsatra.android.ui.GpsLocationModule;
import com.talsatra.android.ui.LocationModule;

import javax.inject.Inject;

/**
 * Creates the location module of a form screen: the fused provider when Google Play services are
 * available, else the device's GPS and network providers.
 */
public class LocationModuleProvider {
  @Inject
  public LocationModuleProvider() {
  }

  public LocationModule create(Lifecycle lifecycle, LocationModule.LocationListener listener) {
    final Context context = TalsatraApplication.applicationComponent.getApplication();
    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
      return new FusedLocationModule(lifecycle, context, listener);
    }
    return new GpsLocationModule(lifecycle, context, listener);
  }
}
