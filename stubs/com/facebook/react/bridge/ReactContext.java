// Stand-in for React Native: the context of a running React instance (no JavaScript runs here).
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {
  private final List<ActivityEventListener> activityEventListeners = new CopyOnWriteArrayList<>();
  private final List<Object[]> jsCalls = new ArrayList<>();
  private WeakReference<Activity> currentActivity;
  private boolean active = true;

  public ReactContext(Context base) {
    super(base);
  }

  public Activity getCurrentActivity() {
    return currentActivity == null ? null : currentActivity.get();
  }

  public boolean hasActiveCatalystInstance() {
    return active;
  }

  /**
   * Returns the JavaScript module; with no JavaScript running, each call is kept in order as
   * {module interface, method name, arguments} (see {@link #getJSCalls()}).
   */
  public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
    return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[] {jsInterface},
        (proxy, method, args) -> {
          if (method.getDeclaringClass() == Object.class) {
            return method.getName().equals("equals") ? proxy == args[0]
                : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : jsInterface.getName();
          }
          synchronized (jsCalls) {
            jsCalls.add(new Object[] {jsInterface, method.getName(), args == null ? new Object[0] : args});
          }
          return null;
        }));
  }

  /** The calls made to JavaScript modules so far, oldest first. */
  public List<Object[]> getJSCalls() {
    synchronized (jsCalls) {
      return new ArrayList<>(jsCalls);
    }
  }

  public void addActivityEventListener(ActivityEventListener listener) {
    activityEventListeners.add(listener);
  }

  public void removeActivityEventListener(ActivityEventListener listener) {
    activityEventListeners.remove(listener);
  }

  public void onHostResume(Activity activity) {
    currentActivity = new WeakReference<>(activity);
  }

  public void onHostDestroy() {
    currentActivity = null;
  }

  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    for (ActivityEventListener listener : activityEventListeners) {
      listener.onActivityResult(activity, requestCode, resultCode, data);
    }
  }

  /** Ends the instance: later calls see no active instance. */
  public void destroy() {
    active = false;
    currentActivity = null;
    activityEventListeners.clear();
  }
}
