package com.talsatra.android.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.android.Dates;
import com.talsatra.android.databinding.ListItemRecordBinding;
import com.talsatra.android.model.records.Record;
import com.talsatra.android.service.AvatarCache;

import java.util.List;

/**
 * The records lists' adapter factory, injected with the avatar cache and dates its adapters use: one
 * list_item_record row with the record's title each.
 */
public class RecordsAdapterFactory {
  private final AvatarCache avatarCache;
  private final Dates dates;

  public RecordsAdapterFactory(AvatarCache avatarCache, Dates dates) {
    this.avatarCache = avatarCache;
    this.dates = dates;
  }

  public UpdatableAdapter<Record> create(List<Record> records) {
    return new ItemListAdapter<Record>(records) {
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        ListItemRecordBinding row = convertView != null ? ListItemRecordBinding.bind(convertView)
            : ListItemRecordBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        row.listItemRecordName.setText(getItem(position).title);
        return row.getRoot();
      }
    };
  }
}
