package com.torneno.core.data;

import java.io.Serializable;
import java.util.Objects;

/**
 * A reference to a translation string, by its uuid. Immutable; equal when the uuid is equal.
 */
public final class TranslationStringReference implements Serializable {
  private static final long serialVersionUID = 1L;

  private final String uuid;

  public TranslationStringReference(String uuid) {
    this.uuid = Objects.requireNonNull(uuid);
  }

  public String getUuid() {
    return uuid;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof TranslationStringReference && uuid.equals(((TranslationStringReference) o).uuid);
  }

  @Override
  public int hashCode() {
    return uuid.hashCode();
  }

  @Override
  public String toString() {
    return uuid;
  }
}
