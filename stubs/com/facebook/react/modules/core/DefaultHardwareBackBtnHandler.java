// Stand-in for React Native: handles the back button when JavaScript doesn't.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
  void invokeDefaultOnBackPressed();
}
