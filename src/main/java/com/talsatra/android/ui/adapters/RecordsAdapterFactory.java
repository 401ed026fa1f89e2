package com.talsatra.android.ui.adapters;

import com.talsatra.android.Dates;
import com.talsatra.android.model.records.Record;
import com.talsatra.android.service.AvatarCache;

import java.util.List;

/**
 * The records lists' adapter factory, injected with the avatar cache and dates its adapters use.
 */
public class RecordsAdapterFactory {
  private final AvatarCache avatarCache;
  private final Dates dates;

  public RecordsAdapterFactory(AvatarCache avatarCache, Dates dates) {
    this.avatarCache = avatarCache;
    this.dates = dates;
  }

  /** One row with the record's title each. */
  public UpdatableAdapter<Record> create(List<Record> records) {
    return ItemListAdapter.ofText(records, record -> record.title);
  }
}
