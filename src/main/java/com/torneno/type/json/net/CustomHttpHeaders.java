package com.torneno.type.json.net;

import com.talsatra.android.service.http.SpringHttpHeaders;
import com.torneno.type.json.CachingDataTypeProvider;

import java.util.TreeSet;

/**
 * The request headers through which a client tells the server how it handles interfaces and
 * which datatypes it already holds (so responses need not embed them).
 */
public final class CustomHttpHeaders {
  public static final String STATEFUL_UI = "X-Talsatra-Stateful-Ui";
  public static final String CACHED_DATATYPE_IDS = "X-Talsatra-Cached-Datatype-Ids";

  private CustomHttpHeaders() {
  }

  /** Marks the request as coming from a client that keeps interface state between requests. */
  public static void statefulUiRequest(SpringHttpHeaders headers) {
    headers.set(STATEFUL_UI, "true");
  }

  public static DatatypeCache datatypeCache(SpringHttpHeaders headers) {
    return new DatatypeCache(headers);
  }

  /** The header listing the ids of the datatypes the client holds. */
  public static final class DatatypeCache {
    private final SpringHttpHeaders headers;

    private DatatypeCache(SpringHttpHeaders headers) {
      this.headers = headers;
    }

    /** Writes the ids (comma-separated, ascending) of the positive-id types the provider holds. */
    public void writeCachedIds(CachingDataTypeProvider datatypeProvider) {
      TreeSet<Long> ids = datatypeProvider.getKnownDatatypeIds();
      StringBuilder value = new StringBuilder();
      for (Long id : ids.tailSet(1L)) {
        if (value.length() > 0) {
          value.append(',');
        }
        value.append(id);
      }
      headers.set(CACHED_DATATYPE_IDS, value.toString());
    }

    /** The ids the header lists, or an empty set when it is absent. */
    public TreeSet<Long> readCachedIds() {
      TreeSet<Long> ids = new TreeSet<>();
      String value = headers.getFirst(CACHED_DATATYPE_IDS);
      if (value != null && !value.isEmpty()) {
        for (String id : value.split(",")) {
          ids.add(Long.valueOf(id.trim()));
        }
      }
      return ids;
    }
  }
}
