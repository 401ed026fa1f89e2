// Stand-in for Firebase Remote Config's listener registration (not served).
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {
  void remove();
}
