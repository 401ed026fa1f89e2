package com.torneno.core;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.type.Cast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Cast overrides of an evaluation context: for a pair of types, the cast to use instead of the
 * standard one. A factory may layer its overrides over a parent's; its own win.
 */
public final class CastFactory {
  private final CastFactory parent;
  private final Map<Key, Cast> casts;

  private CastFactory(CastFactory parent, Map<Key, Cast> casts) {
    this.parent = parent;
    this.casts = Collections.unmodifiableMap(new HashMap<>(casts));
  }

  public static Builder builder() {
    return new Builder();
  }

  /** The override for casting from one type to another, or null when there is none. */
  public Cast get(Type<?> from, Type<?> to) {
    Cast c = casts.get(new Key(from, to));
    if (c == null && parent != null) {
      return parent.get(from, to);
    }
    return c;
  }

  public CastFactory getParent() {
    return parent;
  }

  public boolean isEmpty() {
    return casts.isEmpty() && (parent == null || parent.isEmpty());
  }

  public static final class Builder {
    private CastFactory parent;
    private final Map<Key, Cast> casts = new HashMap<>();

    private Builder() {
    }

    public Builder parent(CastFactory parent) {
      this.parent = parent;
      return this;
    }

    /** Adds (or replaces) the override for the pair of types. */
    public Builder addCast(Type<?> from, Type<?> to, Cast cast) {
      casts.put(new Key(from, to), Objects.requireNonNull(cast, "cast"));
      return this;
    }

    public CastFactory build() {
      return new CastFactory(parent, casts);
    }
  }

  private static final class Key {
    private final Type<?> from;
    private final Type<?> to;

    Key(Type<?> from, Type<?> to) {
      this.from = from;
      this.to = to;
    }

    @Override
    public boolean equals(Object o) {
      if (!(o instanceof Key)) {
        return false;
      }
      Key k = (Key) o;
      return Objects.equals(from, k.from) && Objects.equals(to, k.to);
    }

    @Override
    public int hashCode() {
      return Objects.hashCode(from) * 31 + Objects.hashCode(to);
    }
  }
}
