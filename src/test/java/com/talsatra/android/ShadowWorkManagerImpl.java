package com.talsatra.android;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * On a device work-runtime's startup provider sets WorkManager up before the Application starts;
 * the host (Robolectric) starts no providers, so the first use sets it up the same way.
 */
@Implements(WorkManagerImpl.class)
public class ShadowWorkManagerImpl {
  @Implementation
  public static WorkManagerImpl getInstance(Context context) {
    synchronized (ShadowWorkManagerImpl.class) {
      if (WorkManagerImpl.getInstance() == null) {
        WorkManagerImpl.initialize(context.getApplicationContext(), new Configuration.Builder().build());
      }
      return WorkManagerImpl.getInstance();
    }
  }
}
