/*
 * Constants and tests for the content types exchanged with the server. The column variants carry a
 * columns parameter, so TV_UI_TWO_COLUMNS is application/vnd.talsatra.tv+json;columns=2. Each
 * is-test returns false for null.
 */
package com.talsatra.android.service;

import android.webkit.MimeTypeMap;

import org.springframework.http.MediaType;

/**
 * The media types the server's feeds, typed values and forms come in.
 */
public final class MediaTypes {
  public static final MediaType TALSATRA_TV = new MediaType("application", "vnd.talsatra.tv+json");
  public static final MediaType TV_UI_ONE_COLUMN = withColumns(TALSATRA_TV, 1);
  public static final MediaType TV_UI_TWO_COLUMNS = withColumns(TALSATRA_TV, 2);
  public static final MediaType TALSATRA_MOBILE_ONE_COLUMN = withColumns(new MediaType("application", "vnd.talsatra.mobile+json"), 1);
  public static final MediaType TALSATRA_MOBILE_TWO_COLUMNS = withColumns(new MediaType("application", "vnd.talsatra.mobile+json"), 2);
  static final MediaType OFFLINE_FORM = new MediaType("application", "vnd.talsatra.offline-form+json");
  static final MediaType ATOM = new MediaType("application", "atom+xml");

  private MediaTypes() {
  }

  /**
   * Keeps the type and subtype and replaces any parameters with the single columns parameter.
   */
  private static MediaType withColumns(MediaType type, int columns) {
    return new MediaType(type.getType(), type.getSubtype(),
        java.util.Collections.singletonMap("columns", String.valueOf(columns)));
  }

  public static boolean isFeed(MediaType contentType) {
    // includes ignores parameters, so application/atom+xml;charset=UTF-8 still counts as a feed.
    return contentType != null && ATOM.includes(contentType);
  }

  public static boolean isJson(MediaType contentType) {
    // Offline forms are excluded first, even though their subtype ends in +json; any other +json
    // subtype, such as vnd.talsatra.mobile+json, counts as JSON.
    return contentType != null && !isOfflineForm(contentType)
        && (MediaType.APPLICATION_JSON.includes(contentType) || contentType.getSubtype().endsWith("+json"));
  }

  public static boolean isOfflineForm(MediaType contentType) {
    // Compares type and subtype only, so parameters on the response type make no difference.
    return contentType != null && OFFLINE_FORM.getType().equals(contentType.getType())
        && OFFLINE_FORM.getSubtype().equals(contentType.getSubtype());
  }

  /** The MIME type for a file's extension, or application/octet-stream. */
  public static String getMimeType(String path) {
    final String extension = MimeTypeMap.getFileExtensionFromUrl(path);
    // The extension is lowercased before the exact-string lookup, so PHOTO.JPG finds the same type
    // as photo.jpg.
    final String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    return type != null ? type : "application/octet-stream";
  }
}
