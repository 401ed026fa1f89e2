package com.talsatra.android.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.talsatra.android.R;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.IntentProvider;
import com.facebook.react.modules.core.PermissionListener;

import java.util.Arrays;

/**
 * Handles the permission results of a React host activity: they go to the listener that asked, the
 * location answer is logged, and a blocked location permission (denied without a rationale to show)
 * is offered the app's settings.
 */
public class ReactPermissionHelper {
  private final IntentProvider intentProvider;
  private final AnalyticsService analyticsService;
  private Activity callingActivity;
  private PermissionListener permissionListener;

  public ReactPermissionHelper(Activity activity, IntentProvider intentProvider, AnalyticsService analyticsService) {
    this.callingActivity = activity;
    this.intentProvider = intentProvider;
    this.analyticsService = analyticsService;
  }

  public void setCallingActivity(@Nullable Activity activity) {
    callingActivity = activity;
  }

  public void setPermissionListener(PermissionListener listener) {
    permissionListener = listener;
  }

  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // As in React Native, the listener is dropped once it reports the result handled.
    if (permissionListener != null
        && permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
      permissionListener = null;
    }
    // An empty result means the request was cancelled.
    if (grantResults.length == 0 || !Arrays.asList(permissions).contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
      return;
    }
    boolean granted = true;
    boolean blocked = false;
    for (int i = 0; i < grantResults.length; i++) {
      if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])
          && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
        granted = false;
        blocked |= callingActivity != null
            && !ActivityCompat.shouldShowRequestPermissionRationale(callingActivity, permissions[i]);
      }
    }
    analyticsService.logInitialLocationPermissionSet(granted);
    if (blocked) {
      final Activity activity = callingActivity;
      new AlertDialog.Builder(activity)
          .setTitle(R.string.location_permission_not_granted_dialog_title)
          .setMessage(R.string.location_permission_not_granted_dialog_body)
          .setPositiveButton(R.string.location_permission_dialog_settings,
              (dialog, which) -> activity.startActivity(intentProvider.createAppSettingsIntent(activity)))
          .setNegativeButton(R.string.location_permission_dialog_dismiss, null)
          .show();
    }
  }
}
