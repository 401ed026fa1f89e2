package com.torneno.core.expr.evolution;

import java.util.Objects;

/**
 * The name of a version of an evolved function or rule as shown to users: the base name, and for
 * older versions "_" and the version label ({@code casting_20.1}).
 */
public final class DisplayName {
  private final String baseName;
  private final String version;

  public DisplayName(String baseName, String version) {
    this.baseName = Objects.requireNonNull(baseName, "baseName");
    this.version = version == null || version.isEmpty() ? null : version;
  }

  public String getBaseName() {
    return baseName;
  }

  public boolean hasVersion() {
    return version != null;
  }

  /** The version label, or null for the current version. */
  public String getVersion() {
    return version;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof DisplayName && baseName.equals(((DisplayName) o).baseName)
        && Objects.equals(version, ((DisplayName) o).version);
  }

  @Override
  public int hashCode() {
    return baseName.hashCode() * 31 + Objects.hashCode(version);
  }

  @Override
  public String toString() {
    return version == null ? baseName : baseName + "_" + version;
  }
}
