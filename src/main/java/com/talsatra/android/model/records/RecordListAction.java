package com.talsatra.android.model.records;

import com.facebook.react.bridge.ReadableMap;

/**
 * A record list action as React sends it: the title and icon shown in the menu, and the link (a
 * typed JSON string) opened when it is tapped.
 */
public class RecordListAction {
  private static final String KEY_TITLE = "title";
  private static final String KEY_ICON_ID = "iconId";
  private static final String KEY_LINK = "link";

  private final String title;
  private final String iconId;
  private final String link;

  /** A title, icon or link that is not text throws, so the caller drops the whole list. */
  public RecordListAction(ReadableMap map) {
    title = map.getString(KEY_TITLE);
    link = map.getString(KEY_LINK);
    iconId = map.hasKey(KEY_ICON_ID) ? map.getString(KEY_ICON_ID) : null;
  }

  public String getTitle() {
    return title;
  }

  /** The icon font's code point in hex. */
  public String getIconId() {
    return iconId;
  }

  public String getLink() {
    return link;
  }
}
