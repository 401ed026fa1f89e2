package com.torneno.core.expr.evolution;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The versions of one evolved function or rule, oldest first, ending with the current version. A
 * step's display name is the current version's name, followed for older steps by "_" and the
 * step's version label (as in {@code listType_deprecated} or {@code facet_17r1}).
 */
public final class VersionChain {
  private final List<VersionSpec> versions;

  VersionChain(List<VersionSpec> versions) {
    if (versions.isEmpty() || !versions.get(versions.size() - 1).isCurrentVersionSpec()) {
      throw new IllegalArgumentException("A version chain must end with its current version");
    }
    this.versions = Collections.unmodifiableList(new ArrayList<>(versions));
  }

  /** The versions, oldest first. */
  public List<VersionSpec> getVersions() {
    return versions;
  }

  /** The versions, oldest first (same as {@link #getVersions()}). */
  public List<VersionSpec> getVersionSpecs() {
    return versions;
  }

  public VersionSpec getCurrentVersion() {
    return versions.get(versions.size() - 1);
  }

  /** The step with the uuid (functions: domain!name), or null. */
  public VersionSpec findByUuid(String uuid) {
    for (VersionSpec v : versions) {
      if (v.getUuid().equalsIgnoreCase(uuid)) {
        return v;
      }
    }
    return null;
  }

  /** The step whose display name is the (case-insensitive) name, or null. */
  public VersionSpec findByName(String name) {
    if (name == null) {
      return null;
    }
    String n = name.toLowerCase(Locale.ROOT);
    for (VersionSpec v : versions) {
      if (getDisplayName(v).toString().toLowerCase(Locale.ROOT).equals(n)) {
        return v;
      }
    }
    return null;
  }

  /** The display name of the step: the current name, with the step's version for older steps. */
  public DisplayName getDisplayName(VersionSpec step) {
    String base = getCurrentVersion().getName();
    return step.isCurrentVersionSpec() ? new DisplayName(base, null) : new DisplayName(base, step.getVersion());
  }

  @Override
  public String toString() {
    return "VersionChain" + versions;
  }
}
