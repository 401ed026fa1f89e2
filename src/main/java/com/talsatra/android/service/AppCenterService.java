package com.talsatra.android.service;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.microsoft.appcenter.AppCenter;

import timber.log.Timber;

/**
 * Starts App Center (distribution and crash services) with the app secret given in the
 * application's manifest metadata "appcenter.secret". Builds without a secret do not start it.
 */
public class AppCenterService {
  static final String SECRET_METADATA = "appcenter.secret";

  public void initialize(Application application) {
    String secret = null;
    try {
      final ApplicationInfo info = application.getPackageManager()
          .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
      final Bundle metaData = info.metaData;
      secret = metaData == null ? null : metaData.getString(SECRET_METADATA);
    } catch (PackageManager.NameNotFoundException e) {
      Timber.w(e, "Own package not found");
    }
    if (secret == null || secret.trim().isEmpty()) {
      Timber.i("No App Center secret configured; App Center is not started");
      return;
    }
    AppCenter.start(application, secret);
  }
}
