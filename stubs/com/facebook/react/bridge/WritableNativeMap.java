// Stand-in for React Native: the map native code writes for the bridge (held in Java here).
package com.facebook.react.bridge;

public class WritableNativeMap extends JavaOnlyMap {
}
