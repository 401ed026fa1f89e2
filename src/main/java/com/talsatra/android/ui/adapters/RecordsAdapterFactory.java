/*
 * Builds ItemListAdapter instances for lists of Record and binds each row through
 * ListItemRecordBinding. A row shows the title, an optional field, the date formatted by the
 * injected Dates, and an icon that showIcon loads through the avatar cache. Rows are recycled when
 * the list supplies a convertView.
 */
package com.talsatra.android.ui.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.android.Dates;
import com.talsatra.android.databinding.ListItemRecordBinding;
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

  /** One row each: the record's icon, title, field and date. */
  public UpdatableAdapter<Record> create(List<Record> records) {
    return new ItemListAdapter<Record>(records) {
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        // bind() reattaches to a recycled row's views, so every text and visibility below must be
        // set each time to clear the previous record.
        final ListItemRecordBinding row = convertView != null ? ListItemRecordBinding.bind(convertView)
            : ListItemRecordBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        final Record record = getItem(position);
        row.listItemRecordName.setText(record.title);
        row.listItemRecordField.setText(record.field);
        // An empty or null field hides the line instead of leaving a blank gap: a field of ""
        // gives GONE, and "x" gives VISIBLE.
        row.listItemRecordField.setVisibility(TextUtils.isEmpty(record.field) ? View.GONE : View.VISIBLE);
        row.listItemRecordDate.setText(dates.formatDate(record.date));
        showIcon(row.listItemRecordIconFlipper, record.icon, avatarCache);
        return row.getRoot();
      }
    };
  }
}
