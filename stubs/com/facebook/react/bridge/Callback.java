// Stand-in for React Native: a callback the JavaScript side passed to a native method.
package com.facebook.react.bridge;

public interface Callback {
  void invoke(Object... args);
}
