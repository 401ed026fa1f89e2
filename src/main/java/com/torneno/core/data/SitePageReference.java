package com.torneno.core.data;

import java.io.Serializable;
import java.util.Objects;

/**
 * A reference to a page of a site, by the page's uuid. Immutable; equal when the uuid is equal.
 */
public final class SitePageReference implements Serializable {
  private static final long serialVersionUID = 1L;

  private final String uuid;

  public SitePageReference(String uuid) {
    this.uuid = Objects.requireNonNull(uuid);
  }

  public String getUuid() {
    return uuid;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof SitePageReference && uuid.equals(((SitePageReference) o).uuid);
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
