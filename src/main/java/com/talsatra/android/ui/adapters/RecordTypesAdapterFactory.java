package com.talsatra.android.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsatra.android.model.records.RecordType;
import com.talsatra.android.service.AvatarCache;

import java.util.List;

/**
 * The record types list's adapter factory, injected with the avatar cache its adapters use: one row
 * with the record type's name each.
 */
public class RecordTypesAdapterFactory {
  private final AvatarCache avatarCache;

  public RecordTypesAdapterFactory(AvatarCache avatarCache) {
    this.avatarCache = avatarCache;
  }

  public UpdatableAdapter<RecordType> create(List<RecordType> recordTypes) {
    return new ItemListAdapter<RecordType>(recordTypes) {
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
            .inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).name);
        return view;
      }
    };
  }
}
