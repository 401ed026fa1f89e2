package com.torneno.core.data;

import java.io.Serializable;
import java.util.Objects;

/**
 * A reference to a portal, by the portal's uuid. Immutable; equal when the uuid is equal.
 */
public final class PortalReference implements Serializable {
  private static final long serialVersionUID = 1L;

  private final String uuid;

  public PortalReference(String uuid) {
    this.uuid = Objects.requireNonNull(uuid);
  }

  public String getUuid() {
    return uuid;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof PortalReference && uuid.equals(((PortalReference) o).uuid);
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
