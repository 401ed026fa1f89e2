// Stand-in for React Native: base of the Java modules the bridge exposes.
package com.facebook.react.bridge;

public abstract class BaseJavaModule implements NativeModule {
}
