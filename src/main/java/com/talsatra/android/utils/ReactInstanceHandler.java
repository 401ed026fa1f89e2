/*
 * Wraps one ReactInstanceManager and passes each activity callback on, unchanged, to the manager
 * method of the same name. The hosting activity has to call onHostResume, onHostPause and
 * onHostDestroy as its own lifecycle moves, so that the manager knows which activity currently
 * hosts React.
 */
package com.talsatra.android.utils;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

/**
 * Passes a React hosting activity's lifecycle and results on to the application's React instance.
 */
public class ReactInstanceHandler {

  private final ReactInstanceManager reactInstanceManager;

  public ReactInstanceHandler(ReactInstanceManager reactInstanceManager) {
    this.reactInstanceManager = reactInstanceManager;
  }

  /**
   * backBtnHandler is what the React instance falls back to when a back press is not handled on
   * the React side.
   */
  public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler backBtnHandler) {
    reactInstanceManager.onHostResume(activity, backBtnHandler);
  }

  public void onHostPause(Activity activity) {
    reactInstanceManager.onHostPause(activity);
  }

  public void onHostDestroy(Activity activity) {
    reactInstanceManager.onHostDestroy(activity);
  }

  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    reactInstanceManager.onActivityResult(activity, requestCode, resultCode, data);
  }

  /**
   * Can be null until the React context has been created.
   */
  public ReactContext getCurrentReactContext() {
    return reactInstanceManager.getCurrentReactContext();
  }
}
