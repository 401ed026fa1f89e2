// Stand-in for React Native: builds the constant maps native modules and views export.
package com.facebook.react.common;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {
  /**
   * React Native's MapBuilder.of also takes several key-value pairs; this stub takes only one.
   */
  public static <K, V> Map<K, V> of(K k1, V v1) {
    Map<K, V> map = new HashMap<>();
    map.put(k1, v1);
    return map;
  }

  public static <K, V> Builder<K, V> builder() {
    return new Builder<>();
  }

  public static final class Builder<K, V> {
    private Map<K, V> map = new HashMap<>();
    private boolean underConstruction = true;

    public Builder<K, V> put(K k, V v) {
      if (!underConstruction) {
        throw new IllegalStateException("Underlying map has already been built");
      }
      map.put(k, v);
      return this;
    }

    public Map<K, V> build() {
      if (!underConstruction) {
        throw new IllegalStateException("Underlying map has already been built");
      }
      underConstruction = false;
      return map;
    }
  }
}
