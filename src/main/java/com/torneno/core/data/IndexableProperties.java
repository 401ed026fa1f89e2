package com.torneno.core.data;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

/**
 * A table of named properties, each computed from the parameters of the object asked.
 *
 * @param <P> what each object supplies to the property functions
 */
public final class IndexableProperties<P> {
  private final Map<String, Function<P, Value>> properties;

  public IndexableProperties(Map<String, Function<P, Value>> properties) {
    this.properties = Collections.unmodifiableMap(new TreeMap<>(properties));
  }

  public Value getProperty(String name, P parameters) {
    Function<P, Value> property = properties.get(name);
    if (property == null) {
      throw new IllegalArgumentException("Unknown property: " + name);
    }
    return property.apply(parameters);
  }

  /** Every property, by name in alphabetical order. */
  public Map<String, Value> getAllProperties(P parameters) {
    Map<String, Value> all = new TreeMap<>();
    properties.forEach((name, property) -> all.put(name, property.apply(parameters)));
    return all;
  }

  /** Every property name, each with a null value: what an object without data shows. */
  public Map<String, Value> getAllPropertiesWithNullValues() {
    Map<String, Value> all = new TreeMap<>();
    properties.keySet().forEach(name -> all.put(name, Type.NULL.nullValue()));
    return all;
  }
}
