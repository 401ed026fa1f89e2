// Stand-in for React Native: runs one React instance: builds its context and the packages' modules,
// follows the host activity and tells listeners when the context is ready (no JavaScript runs).
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactInstanceManager {
  public interface ReactInstanceEventListener {
    void onReactContextInitialized(ReactContext context);
  }

  private final Context applicationContext;
  private final List<ReactPackage> packages;
  private final List<ReactInstanceEventListener> listeners = new CopyOnWriteArrayList<>();
  private final List<ReactRootView> attachedRootViews = new ArrayList<>();
  private volatile ReactApplicationContext currentReactContext;
  private Activity currentActivity;
  private DefaultHardwareBackBtnHandler backBtnHandler;

  /**
   * The executor factory is ignored here; React Native uses it to choose the JavaScript engine.
   */
  public ReactInstanceManager(Context applicationContext, List<ReactPackage> packages,
      JavaScriptExecutorFactory javaScriptExecutorFactory) {
    this.applicationContext = applicationContext;
    this.packages = packages;
  }

  public ReactContext getCurrentReactContext() {
    return currentReactContext;
  }

  /** Builds the context and has every package build its native modules and view managers, then tells the listeners. */
  public void createReactContextInBackground() {
    // Runs on the caller's thread, so listeners hear before this returns; React Native builds the
    // context on a background thread.
    ReactApplicationContext context = new ReactApplicationContext(applicationContext);
    for (ReactPackage reactPackage : packages) {
      if (reactPackage != null) {
        reactPackage.createNativeModules(context);
        reactPackage.createViewManagers(context);
      }
    }
    if (currentActivity != null) {
      context.onHostResume(currentActivity);
    }
    currentReactContext = context;
    for (ReactInstanceEventListener listener : listeners) {
      listener.onReactContextInitialized(context);
    }
  }

  public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
    listeners.add(listener);
  }

  public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
    listeners.remove(listener);
  }

  void attachRootView(ReactRootView rootView) {
    attachedRootViews.add(rootView);
    if (currentReactContext == null) {
      createReactContextInBackground();
    }
  }

  void detachRootView(ReactRootView rootView) {
    attachedRootViews.remove(rootView);
  }

  public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
    currentActivity = activity;
    backBtnHandler = defaultBackButtonImpl;
    if (currentReactContext != null) {
      currentReactContext.onHostResume(activity);
    }
  }

  /**
   * Only drops the back handler; React Native also tells the current context that the host paused.
   */
  public void onHostPause(Activity activity) {
    if (activity == currentActivity) {
      backBtnHandler = null;
    }
  }

  public void onHostDestroy(Activity activity) {
    if (activity == currentActivity) {
      currentActivity = null;
      backBtnHandler = null;
      if (currentReactContext != null) {
        currentReactContext.onHostDestroy();
      }
    }
  }

  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    if (currentReactContext != null) {
      currentReactContext.onActivityResult(activity, requestCode, resultCode, data);
    }
  }

  /** With no JavaScript to take the back press, it goes straight to the default handler. */
  public void onBackPressed() {
    if (backBtnHandler != null) {
      backBtnHandler.invokeDefaultOnBackPressed();
    }
  }

  public void destroy() {
    if (currentReactContext != null) {
      currentReactContext.destroy();
      currentReactContext = null;
    }
    attachedRootViews.clear();
  }
}
