package com.talsatra.android.model;

import android.net.Uri;

/**
 * A tab of a record's view: its label, the address of its content and the relation naming it.
 */
public class NavigationItem {
  private final String title;
  private final Uri href;
  private final String rel;

  public NavigationItem(String title, Uri href, String rel) {
    this.title = title;
    this.href = href;
    this.rel = rel;
  }

  public String getTitle() {
    return title;
  }

  public Uri getHref() {
    return href;
  }

  public String getRel() {
    return rel;
  }
}
