/*
 * Pairs a non-null reaction id with its call options as a value key. The constructor turns the
 * options into a sorted, unmodifiable copy, or the shared empty map when they are null or empty.
 * As a result, equality and hashing depend only on the id and the option entries, not on the map
 * class or the insertion order the caller used.
 */
package com.torneno.core.expr.reaction;

import com.torneno.core.expr.Id;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Identifies one external side effect to activate: the reaction (function) id and the options it
 * was called with. Equal keys denote the same activation.
 */
public final class ReactionKeyWithOptions {
  private final Id reactionId;
  private final Map<String, Object> options;

  public ReactionKeyWithOptions(Id reactionId) {
    this(reactionId, Collections.emptyMap());
  }

  public ReactionKeyWithOptions(Id reactionId, Map<String, ?> options) {
    // A null id fails here with message "reactionId", so equals and hashCode need no null checks.
    this.reactionId = Objects.requireNonNull(reactionId, "reactionId");
    // TreeMap sorts String keys naturally and rejects a null key with NullPointerException.
    this.options = options == null || options.isEmpty() ? Collections.emptyMap()
        : Collections.unmodifiableMap(new TreeMap<>(options));
  }

  public Id getReactionId() {
    return reactionId;
  }

  public Map<String, Object> getOptions() {
    return options;
  }

  public Object getOption(String name) {
    return options.get(name);
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof ReactionKeyWithOptions)) {
      return false;
    }
    ReactionKeyWithOptions k = (ReactionKeyWithOptions) o;
    return reactionId.equals(k.reactionId) && options.equals(k.options);
  }

  @Override
  public int hashCode() {
    return reactionId.hashCode() * 31 + options.hashCode();
  }

  @Override
  public String toString() {
    // With no options only the id is printed, with no empty braces.
    return options.isEmpty() ? reactionId.toString() : reactionId + " " + options;
  }
}
