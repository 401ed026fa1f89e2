package com.talsatra.android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A document attached to a feed entry: a document link with the document's size and the opaque id
 * of its latest version.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FeedAttachment extends Link {
  private static final String[] THUMBNAIL_EXTENSIONS = {"png", "jpg", "jpeg", "gif", "bmp", "webp"};
  public long docSize;
  public String opaqueIdLatest;

  public long getDocSize() {
    return docSize;
  }

  public String getOpaqueIdLatest() {
    return opaqueIdLatest;
  }

  /** Images get a thumbnail. */
  public boolean isThumbnailable() {
    for (String extension : THUMBNAIL_EXTENSIONS) {
      if (extension.equalsIgnoreCase(getDocExtension())) {
        return true;
      }
    }
    return false;
  }
}
