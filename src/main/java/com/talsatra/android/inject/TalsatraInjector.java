/*
 * Hooks injection into the Android lifecycle. init registers one Callbacks object with the
 * application. That object injects each activity as it is pre-created, then registers itself with
 * the activity's fragment manager so that each fragment is injected when it is pre-attached. The
 * work itself goes to the application's DispatchingAndroidInjector.
 */
package com.talsatra.android.inject;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.service.AppCenterService;

import dagger.android.DispatchingAndroidInjector;

/**
 * Injects the activities and fragments that AndroidComponentsModule contributes as the system
 * creates them, so none of them has to call AndroidInjection itself. An activity is injected before
 * its onCreate runs and a fragment before it is attached; a class without a contributed
 * subcomponent is left alone.
 */
public final class TalsatraInjector {

  private TalsatraInjector() {}

  /**
   * Must run before the first activity is created; an activity created earlier misses the
   * pre-create hook and is not injected by this class.
   */
  public static void init(TalsatraApplication application, AppCenterService appCenterService) {
    application.registerActivityLifecycleCallbacks(new Callbacks(application));
  }

  private static final class Callbacks extends FragmentManager.FragmentLifecycleCallbacks
      implements Application.ActivityLifecycleCallbacks {
    private final TalsatraApplication application;

    Callbacks(TalsatraApplication application) {
      this.application = application;
    }

    /**
     * The cast is needed because maybeInject is declared on DispatchingAndroidInjector, not on the
     * AndroidInjector interface; it throws ClassCastException if androidInjector() returns any
     * other implementation.
     */
    @SuppressWarnings("unchecked")
    private boolean inject(Object target) {
      return ((DispatchingAndroidInjector<Object>) application.androidInjector()).maybeInject(target);
    }

    @Override
    public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
      inject(activity);
      // Passing true registers recursively, so fragments in child fragment managers are injected
      // too; only FragmentActivity has a support fragment manager, so plain activities get no
      // fragment hook.
      if (activity instanceof FragmentActivity) {
        ((FragmentActivity) activity).getSupportFragmentManager()
            .registerFragmentLifecycleCallbacks(this, true);
      }
    }

    @Override
    public void onFragmentPreAttached(@NonNull FragmentManager fragmentManager,
        @NonNull Fragment fragment, @NonNull Context context) {
      inject(fragment);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(@NonNull Activity activity) {}

    @Override
    public void onActivityResumed(@NonNull Activity activity) {}

    @Override
    public void onActivityPaused(@NonNull Activity activity) {}

    @Override
    public void onActivityStopped(@NonNull Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {}
  }
}
