// Stand-in for Firebase Performance's Trace (not served): times a span and logs it with its attributes and metrics.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;
import com.google.firebase.perf.FirebasePerformance;
import java.util.LinkedHashMap;
import java.util.Map;

public class Trace {
  private final String name;
  private final FirebasePerformance performance;
  private final Map<String, String> attributes = new LinkedHashMap<>();
  private final Map<String, Long> metrics = new LinkedHashMap<>();
  private long startedAt = -1;

  public Trace(String name, FirebasePerformance performance) {
    this.name = name;
    this.performance = performance;
  }

  public void start() {
    startedAt = SystemClock.elapsedRealtime();
  }

  /** A trace that was never started is not reported. */
  public void stop() {
    if (startedAt >= 0 && performance.isPerformanceCollectionEnabled()) {
      Log.d("FirebasePerformance", "Trace " + name + " took " + (SystemClock.elapsedRealtime() - startedAt)
          + " ms, attributes " + attributes + ", metrics " + metrics);
    }
    startedAt = -1;
  }

  public void putAttribute(String attribute, String value) {
    attributes.put(attribute, value);
  }

  public void putMetric(String metricName, long value) {
    metrics.put(metricName, value);
  }

  public Map<String, String> getAttributes() {
    return new LinkedHashMap<>(attributes);
  }
}
