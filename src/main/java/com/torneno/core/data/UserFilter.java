/*
 * Identifies a user filter by its own uuid together with the uuid of the record type it belongs
 * to; two filters are equal only when both uuids match.
 */
package com.torneno.core.data;

import java.io.Serializable;
import java.util.Objects;

/**
 * A reference to a user filter defined on a record type. Immutable; equal when both uuids are equal.
 */
public final class UserFilter implements Serializable {
  private static final long serialVersionUID = 1L;

  private final String filterUuid;
  private final String recordTypeUuid;

  public UserFilter(String filterUuid, String recordTypeUuid) {
    this.filterUuid = Objects.requireNonNull(filterUuid, "User filter's uuid must not be null");
    // The record type uuid may be null; equals and hashCode treat two nulls as matching.
    this.recordTypeUuid = recordTypeUuid;
  }

  public String getUuid() {
    return filterUuid;
  }

  public String getRecordTypeUuid() {
    return recordTypeUuid;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof UserFilter)) {
      return false;
    }
    UserFilter other = (UserFilter) o;
    // filterUuid is never null after the constructor, so it is compared directly; the nullable
    // record type uuid goes through Objects.equals.
    return filterUuid.equals(other.filterUuid) && Objects.equals(recordTypeUuid, other.recordTypeUuid);
  }

  @Override
  public int hashCode() {
    return Objects.hash(filterUuid, recordTypeUuid);
  }

  @Override
  public String toString() {
    return "User filter uuid: " + filterUuid + "\nRecord type uuid: " + recordTypeUuid;
  }
}
