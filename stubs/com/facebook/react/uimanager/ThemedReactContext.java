// Stand-in for React Native: the context views of a React root are built with.
package com.facebook.react.uimanager;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

public class ThemedReactContext extends ReactContext {
  private final ReactApplicationContext reactApplicationContext;

  public ThemedReactContext(ReactApplicationContext reactApplicationContext, Context base) {
    super(base);
    this.reactApplicationContext = reactApplicationContext;
    // The activity is copied once here; React Native instead asks the application context on each
    // getCurrentActivity call.
    if (reactApplicationContext.getCurrentActivity() != null) {
      onHostResume(reactApplicationContext.getCurrentActivity());
    }
  }

  @Override
  public boolean hasActiveCatalystInstance() {
    return reactApplicationContext.hasActiveCatalystInstance();
  }
}
