// Stand-in for Firebase Remote Config (not served): in-app defaults from an XML resource; no server to fetch from.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
  private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

  private final Map<String, String> defaults = new HashMap<>();
  private final Map<String, String> fetched = new HashMap<>();
  private final Map<String, String> active = new HashMap<>();
  private final CopyOnWriteArrayList<ConfigUpdateListener> listeners = new CopyOnWriteArrayList<>();
  private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

  public static FirebaseRemoteConfig getInstance() {
    return INSTANCE;
  }

  public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    // The settings are kept but never read, as there is no fetch for them to pace.
    this.settings = settings;
    return Tasks.forResult(null);
  }

  /** Reads <entry><key/><value/></entry> pairs of an XML resource of the app, as the defaults. */
  public Task<Void> setDefaultsAsync(int resourceId) {
    Map<String, String> read = new HashMap<>();
    try (XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(resourceId)) {
      String tag = null;
      String key = null;
      for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
        if (event == XmlPullParser.START_TAG) {
          tag = parser.getName();
        } else if (event == XmlPullParser.END_TAG) {
          tag = null;
        } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
          key = parser.getText().trim();
        } else if (event == XmlPullParser.TEXT && "value".equals(tag) && key != null) {
          read.put(key, parser.getText().trim());
          key = null;
        }
      }
    } catch (Exception e) {
      return Tasks.forException(new FirebaseRemoteConfigException("Could not read the defaults", e));
    }
    synchronized (this) {
      defaults.putAll(read);
    }
    return Tasks.forResult(null);
  }

  /** There is no server here: nothing new is fetched, and activating tells whether values changed. */
  public Task<Boolean> fetchAndActivate() {
    return activate();
  }

  /**
   * Nothing in this stub fills fetched, so this always gives false and the getters always read the
   * defaults.
   */
  public synchronized Task<Boolean> activate() {
    boolean changed = !fetched.isEmpty() && !fetched.equals(active);
    if (changed) {
      active.clear();
      active.putAll(fetched);
    }
    return Tasks.forResult(changed);
  }

  public ConfigUpdateListenerRegistration addOnConfigUpdateListener(ConfigUpdateListener listener) {
    // Listeners are kept but never called; Firebase calls them on realtime updates.
    listeners.add(listener);
    return () -> listeners.remove(listener);
  }

  public boolean getBoolean(String key) {
    String value = getString(key);
    // Firebase also takes "t" and "y" as true; this stub does not.
    return "true".equalsIgnoreCase(value) || "1".equals(value) || "yes".equalsIgnoreCase(value)
        || "on".equalsIgnoreCase(value);
  }

  public long getLong(String key) {
    try {
      return Long.parseLong(getString(key));
    } catch (NumberFormatException e) {
      return 0L;
    }
  }

  public synchronized String getString(String key) {
    String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
    return value == null ? "" : value;
  }
}
