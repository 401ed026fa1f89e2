package com.talsatra.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * On a device work-runtime's startup provider sets WorkManager up before the Application starts,
 * in the app's default process, which is named after its package. The host (Robolectric) starts no
 * providers, names no process and starts a new Application for each test: so the first use in each
 * Application names the process as a device does and sets WorkManager up for it with that process
 * as its default one. Its schedulers then run the work the app enqueues, on WorkManager's threads.
 */
@Implements(WorkManagerImpl.class)
public class ShadowWorkManagerImpl {
  private static Context application;
  private static WorkManagerImpl instance;

  @Implementation
  public static WorkManagerImpl getInstance() {
    return getInstance(RuntimeEnvironment.getApplication());
  }

  @Implementation
  public static WorkManagerImpl getInstance(Context context) {
    synchronized (ShadowWorkManagerImpl.class) {
      final Context app = context.getApplicationContext();
      if (instance == null || application != app) {
        ShadowApplication.setProcessName(app.getPackageName());
        // the host's network is up but not validated, which a device's online network is
        final ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        final NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        final Configuration configuration = new Configuration.Builder().setDefaultProcessName(app.getPackageName()).build();
        instance = new WorkManagerImpl(app, configuration,
            new WorkManagerTaskExecutor(configuration.getTaskExecutor()));
        application = app;
        WorkManagerImpl.setDelegate(instance);
      }
      return instance;
    }
  }
}
