// Stand-in for React Native: an activity that requests permissions on behalf of JavaScript.
package com.facebook.react.modules.core;

public interface PermissionAwareActivity {
  void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}
