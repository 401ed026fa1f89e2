// Stand-in for Firebase's RemoteMessage (not served): a pushed message's sender and data.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
  private final String from;
  private final Map<String, String> data;

  public RemoteMessage(String from, Map<String, String> data) {
    this.from = from;
    this.data = Collections.unmodifiableMap(new HashMap<>(data));
  }

  public String getFrom() {
    return from;
  }

  public Map<String, String> getData() {
    return data;
  }
}
