package com.torneno.core.expr;

import java.io.Serializable;
import java.util.Locale;

/**
 * A name in an expression: "domain!key", or a bare key in the default domain. Keys compare without
 * case; the original spelling is kept for display. A dotted id ("x.name" after a value) names a field.
 */
public class Id implements Serializable, Comparable<Id> {

  private static final long serialVersionUID = 1L;

  public static final char DOMAIN_SEPARATOR = '!';

  /** Folded uuids of system rules start with this prefix. */
  public static final String LOWERCASE_UUID_PREFIX_SYSTEM_RULE = "system_sysrules_";

  private final Domain domain;
  private final String originalKey;
  private final String key;
  private final boolean dot;

  /** Parses "domain!key" (or a bare key). */
  public Id(String id) {
    this(id, false);
  }

  public Id(String id, boolean dot) {
    if (id == null) {
      throw new IllegalArgumentException("An id cannot be null");
    }
    int bang = dot ? -1 : id.indexOf(DOMAIN_SEPARATOR);
    String k = bang < 0 ? id : id.substring(bang + 1);
    if (k.isEmpty() && !dot) {
      throw new IllegalArgumentException("Invalid id: " + id);
    }
    this.domain = bang < 0 ? Domain.DEFAULT : Domain.getDomain(id.substring(0, bang));
    this.originalKey = k;
    this.key = k.toLowerCase(Locale.ROOT);
    this.dot = dot;
  }

  public Id(Domain domain, String key) {
    if (key == null) {
      throw new IllegalArgumentException("An id key cannot be null");
    }
    this.domain = domain == null ? Domain.DEFAULT : domain;
    this.originalKey = key;
    this.key = key.toLowerCase(Locale.ROOT);
    this.dot = false;
  }

  /** The same key in another domain. */
  public Id(Id id, Domain domain) {
    this(domain, id.getOriginalKey());
  }

  public static Id dotted(String key) {
    return new Id(key, true);
  }

  /** The uuid under which the system rule of this id is stored, lower case. */
  public static String foldedUuidForSystemRule(Id id) {
    return id == null || id.getKey() == null ? null : LOWERCASE_UUID_PREFIX_SYSTEM_RULE + id.getKey();
  }

  public static Domain inferDomainFromUuid(String uuid) {
    if (uuid == null) {
      return null;
    }
    return uuid.toLowerCase(Locale.ROOT).startsWith(LOWERCASE_UUID_PREFIX_SYSTEM_RULE) ? Domain.SYS : Domain.RULE;
  }

  public Domain getDomain() {
    return domain;
  }

  /** The key folded to lower case. */
  public String getKey() {
    return key;
  }

  public String getOriginalKey() {
    return originalKey;
  }

  /** The original key with its domain, unless the domain is the one given. */
  public String getOriginalKey(Domain omittedDomain) {
    return domain == omittedDomain ? originalKey : domain.getDomainName() + DOMAIN_SEPARATOR + originalKey;
  }

  public String toStringWithOriginalDomain() {
    return getOriginalKey(Domain.DEFAULT);
  }

  /** The name as written, with its domain unless that is the default one (ri!target, a!gridField). */
  public String getName() {
    return getOriginalKey(Domain.DEFAULT);
  }

  /** Whether the id carries the lambda it names (see {@link IdWithLambda}). */
  public boolean hasLambda() {
    return false;
  }

  public boolean isDot() {
    return dot;
  }

  public boolean isDomain(Domain d) {
    return domain.isDomain(d);
  }

  public boolean isDefaultDomain() {
    return domain.isDefault();
  }

  public boolean isEmpty() {
    return key.isEmpty();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Id)) {
      return false;
    }
    Id other = (Id) o;
    return domain == other.domain && dot == other.dot && key.equals(other.key);
  }

  @Override
  public int hashCode() {
    return 31 * domain.hashCode() + key.hashCode() + (dot ? 1 : 0);
  }

  @Override
  public int compareTo(Id o) {
    int c = domain.getDomainName().compareToIgnoreCase(o.domain.getDomainName());
    return c != 0 ? c : key.compareTo(o.key);
  }

  /** The id as written in the expression (domain!key, or the key alone in the default domain). */
  public String getOriginalExpression() {
    return toString();
  }

  /** As {@link #toStringWithOriginalDomain()}: the domain, when not the default, then the key. */
  public String toUnquotedStringWithOriginalDomain() {
    return toStringWithOriginalDomain();
  }

  /**
   * The id as text; {@code original} true keeps the key as written, false gives the lower-case
   * key.
   */
  public String toString(boolean original) {
    if (original) {
      return toString();
    }
    if (dot) {
      return "." + key;
    }
    return domain.isDefault() ? key : domain.getDomainName() + DOMAIN_SEPARATOR + key;
  }

  @Override
  public String toString() {
    if (dot) {
      return "." + originalKey;
    }
    return domain.isDefault() ? originalKey : domain.getDomainName() + DOMAIN_SEPARATOR + originalKey;
  }
}
