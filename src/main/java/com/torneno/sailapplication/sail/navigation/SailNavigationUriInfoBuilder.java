package com.torneno.sailapplication.sail.navigation;

import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.expr.portable.Type;

/**
 * Builds env!uriInfo, the URI an interface was asked for: {path, query, isDirectoryRequest}.
 */
public final class SailNavigationUriInfoBuilder {

  private String[] path = new String[0];
  private ImmutableDictionary query;
  private boolean directoryRequest;

  private SailNavigationUriInfoBuilder() {
  }

  public static SailNavigationUriInfoBuilder get() {
    return new SailNavigationUriInfoBuilder();
  }

  public SailNavigationUriInfoBuilder path(String[] path) {
    this.path = path;
    return this;
  }

  /** The query parameters by name, each a list of values; null for none. */
  public SailNavigationUriInfoBuilder query(ImmutableDictionary query) {
    this.query = query;
    return this;
  }

  public SailNavigationUriInfoBuilder isDirectoryRequest(boolean directoryRequest) {
    this.directoryRequest = directoryRequest;
    return this;
  }

  public ImmutableDictionary build() {
    return ImmutableDictionary.of(
        "path", Type.LIST_OF_STRING.valueOf(path),
        "query", query == null ? Type.MAP.nullValue() : Type.MAP.valueOf(query),
        "isDirectoryRequest", Type.getBooleanValue(directoryRequest));
  }
}
