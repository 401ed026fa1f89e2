// Stand-in for React Native: a Java module the JavaScript side calls by name.
package com.facebook.react.bridge;

public interface NativeModule {
  String getName();
}
