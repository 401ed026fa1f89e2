/*
 * Immutable value for one entry of a version chain: an identifier, a name, a Domain and a version
 * label. Static factories build function entries, whose identifier is derived from the domain and
 * name, and rule entries, which take an explicit identifier and always use Domain.SYS. The label
 * "CURRENT" marks a current entry.
 */
package com.torneno.core.expr.evolution;

import com.torneno.core.expr.Domain;

import java.util.Objects;

public final class VersionSpec {
  private static final String CURRENT_VERSION = "CURRENT";
  private static final String DEPRECATED_VERSION = "unsupported";

  private final String version;
  private final String uuid;
  private final String name;
  private final Domain domain;
  private final boolean isCurrentVersionSpec;

  private VersionSpec(String uuid, String name, Domain domain, String version) {
    Objects.requireNonNull(uuid);
    Objects.requireNonNull(name);
    Objects.requireNonNull(domain);
    Objects.requireNonNull(version);
    this.uuid = uuid;
    this.name = name;
    this.domain = domain;
    this.version = version;
    // Computed once from the label, so forFunctionVersion or forRuleVersion called with "CURRENT"
    // also yields a current spec.
    isCurrentVersionSpec = version.equals(CURRENT_VERSION);
  }

  public static VersionSpec forFunctionVersion(Domain domain,String name, String version) {
    // The identifier is the domain's string form, then "!", then the name, so the same name in two
    // domains gives two distinct identifiers.
    return new VersionSpec(domain + "!" + name, name, domain, version);
  }

  public static VersionSpec forRuleVersion(String uuid, String name, String version) {
    return new VersionSpec(uuid, name, Domain.SYS, version);
  }

  public static VersionSpec forCurrentVersionOfFunction(Domain domain, String name) {
    return new VersionSpec(domain + "!" + name, name, domain, CURRENT_VERSION);
  }

  public static VersionSpec forCurrentVersionOfRule(String uuid, String name) {
    return new VersionSpec(uuid, name, Domain.SYS,CURRENT_VERSION);
  }

  /**
   * Deprecated entries get the fixed label "unsupported" and so are never current.
   */
  public static VersionSpec forDeprecatedVersionOfFunction(Domain domain,String name) {
    return new VersionSpec(domain + "!" + name, name, domain, DEPRECATED_VERSION);
  }

  public String getVersion() {
    return version;
  }

  public String getUuid() {
    return uuid;
  }

  public String getName() {
    return name;
  }

  public Domain getDomain() {
    return domain;
  }

  public boolean isCurrentVersionSpec() {
    return isCurrentVersionSpec;
  }

  @Override
  public String toString() {
    return "VersionSpec{" +
           "version='" + version + '\'' +
           ", uuid='" + uuid + '\'' +
           ", name='" + name + '\'' +
           ", domain='" + domain + '\'' +
           '}';
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;
    VersionSpec that = (VersionSpec) o;
    // Domain is left out of equality. For function specs it is already part of the uuid, and rule
    // specs all share Domain.SYS. hashCode uses the same three fields, so equal specs hash alike.
    return Objects.equals(version, that.version) &&
           Objects.equals(uuid, that.uuid) &&
           Objects.equals(name, that.name);
  }

  @Override
  public int hashCode() {
    return Objects.hash(version, uuid, name);
  }
}
