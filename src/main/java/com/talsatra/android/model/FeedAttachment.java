package com.talsatra.android.model;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A document attached to a feed entry.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FeedAttachment {
  private static final String[] THUMBNAIL_EXTENSIONS = {"png", "jpg", "jpeg", "gif", "bmp", "webp"};
  public String title;
  public String href;
  public String docName;
  public String docExtension;
  public long docSize;
  public String opaqueIdLatest;
  public String errorMessage;

  public String getTitle() {
    return title;
  }

  public Uri getHref() {
    return href == null ? null : Uri.parse(href);
  }

  public String getDocName() {
    return docName;
  }

  public String getDocExtension() {
    return docExtension;
  }

  public long getDocSize() {
    return docSize;
  }

  public String getOpaqueIdLatest() {
    return opaqueIdLatest;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public boolean isError() {
    return errorMessage != null;
  }

  /** Images get a thumbnail. */
  public boolean isThumbnailable() {
    for (String extension : THUMBNAIL_EXTENSIONS) {
      if (extension.equalsIgnoreCase(docExtension)) {
        return true;
      }
    }
    return false;
  }
}
