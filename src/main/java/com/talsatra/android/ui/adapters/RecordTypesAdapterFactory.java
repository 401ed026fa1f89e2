package com.talsatra.android.ui.adapters;

import com.talsatra.android.model.records.RecordType;
import com.talsatra.android.service.AvatarCache;

import java.util.List;

/**
 * The record types list's adapter factory, injected with the avatar cache its adapters use.
 */
public class RecordTypesAdapterFactory {
  private final AvatarCache avatarCache;

  public RecordTypesAdapterFactory(AvatarCache avatarCache) {
    this.avatarCache = avatarCache;
  }

  /** One row with the record type's icon, name and description each. */
  public UpdatableAdapter<RecordType> create(List<RecordType> recordTypes) {
    return ItemListAdapter.withDescription(recordTypes, recordType -> recordType.name,
        recordType -> recordType.description, recordType -> recordType.icon, avatarCache);
  }
}
