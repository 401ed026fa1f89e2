package com.torneno.environments.client.sail;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the i18n bundles the server sends for the user's locale: a JSON object of bundles by base
 * name, each an object of messages by key.
 */
public class I18NResourceBundleParser {

  private final Map<String, Map<String, String>> bundles = new HashMap<>();

  public I18NResourceBundleParser(String bundlesJson) throws JSONException {
    if (bundlesJson == null || bundlesJson.trim().isEmpty()) {
      return;
    }
    JSONObject all = new JSONObject(bundlesJson);
    for (Iterator<String> names = all.keys(); names.hasNext(); ) {
      String baseName = names.next();
      JSONObject messages = all.optJSONObject(baseName);
      if (messages == null) {
        continue;
      }
      Map<String, String> bundle = new HashMap<>();
      for (Iterator<String> keys = messages.keys(); keys.hasNext(); ) {
        String key = keys.next();
        bundle.put(key, messages.optString(key));
      }
      bundles.put(baseName, Collections.unmodifiableMap(bundle));
    }
  }

  /**
   * The messages of the bundle, or null when the server sent no such bundle.
   */
  public Map<String, String> getBundle(String baseName) {
    return bundles.get(baseName);
  }
}
