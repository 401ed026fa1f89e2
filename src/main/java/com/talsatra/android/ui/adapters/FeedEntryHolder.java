package com.talsatra.android.ui.adapters;

import com.talsatra.android.databinding.FeedEntryHeaderBinding;
import com.talsatra.android.databinding.ListFeedEntryBinding;

/**
 * The tag of a feed row: its views and the id of the entry it shows, so a list can find an entry's row.
 */
public class FeedEntryHolder {
  final ListFeedEntryBinding binding;
  final FeedEntryHeaderBinding header;
  private String entryId;

  FeedEntryHolder(ListFeedEntryBinding binding, FeedEntryHeaderBinding header) {
    this.binding = binding;
    this.header = header;
  }

  public String getEntryId() {
    return entryId;
  }

  void setEntryId(String entryId) {
    this.entryId = entryId;
  }
}
