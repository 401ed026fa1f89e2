// Stand-in for React Native: names the engine that would run the JavaScript bundle.
package com.facebook.react.bridge;

public interface JavaScriptExecutorFactory {
}
