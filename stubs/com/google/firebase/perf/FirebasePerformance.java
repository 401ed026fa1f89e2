// Stand-in for Firebase Performance Monitoring (not served): hands out local traces.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
  private static final FirebasePerformance INSTANCE = new FirebasePerformance();

  /**
   * Starts false, unlike Firebase, where collection is on by default.
   */
  private volatile boolean collectionEnabled;

  public static FirebasePerformance getInstance() {
    return INSTANCE;
  }

  public void setPerformanceCollectionEnabled(boolean enabled) {
    collectionEnabled = enabled;
  }

  public boolean isPerformanceCollectionEnabled() {
    return collectionEnabled;
  }

  public Trace newTrace(String name) {
    return new Trace(name, this);
  }
}
