// Stand-in for React Native: builds the application's one React instance manager from its packages.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.JavaScriptExecutorFactory;

import java.util.List;

public abstract class ReactNativeHost {
  private final Application application;
  private ReactInstanceManager reactInstanceManager;

  protected ReactNativeHost(Application application) {
    this.application = application;
  }

  public synchronized ReactInstanceManager getReactInstanceManager() {
    if (reactInstanceManager == null) {
      // getUseDeveloperSupport is never read here; React Native passes it to the instance manager
      // it builds.
      reactInstanceManager = new ReactInstanceManager(application, getPackages(), getJavaScriptExecutorFactory());
    }
    return reactInstanceManager;
  }

  protected JavaScriptExecutorFactory getJavaScriptExecutorFactory() {
    return null;
  }

  public abstract boolean getUseDeveloperSupport();

  protected abstract List<ReactPackage> getPackages();
}
