// Stand-in for React Native: the view a React application is mounted in (nothing renders here); it keeps the
// properties the application starts with.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {
  private ReactInstanceManager reactInstanceManager;
  private Bundle appProperties;

  public ReactRootView(Context context) {
    super(context);
  }

  public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName,
      Bundle initialProperties) {
    if (this.reactInstanceManager != null) {
      throw new IllegalStateException("This root view has already been attached to a catalyst instance manager");
    }
    this.reactInstanceManager = reactInstanceManager;
    this.appProperties = initialProperties;
    reactInstanceManager.attachRootView(this);
  }

  public ReactInstanceManager getReactInstanceManager() {
    return reactInstanceManager;
  }

  /** The properties the application was started with, which its JavaScript would receive. */
  public Bundle getAppProperties() {
    return appProperties;
  }

  public void unmountReactApplication() {
    if (reactInstanceManager != null) {
      reactInstanceManager.detachRootView(this);
      reactInstanceManager = null;
    }
    removeAllViews();
  }
}
