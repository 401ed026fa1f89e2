package com.talsatra.android.model;

import com.talsatra.android.model.forms.DynamicUserInterface;

/**
 * A site as loaded for its home screen: the UI of its page, null when a multi-page site sends
 * none, and its navigation header, null when the response has none.
 */
public class SiteData {
  private final DynamicUserInterface ui;
  private final SimpleSitesHeader navigation;

  public SiteData(DynamicUserInterface ui, SimpleSitesHeader navigation) {
    this.ui = ui;
    this.navigation = navigation;
  }

  public DynamicUserInterface getUi() {
    return ui;
  }

  public SimpleSitesHeader getNavigation() {
    return navigation;
  }
}
