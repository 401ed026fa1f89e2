package com.talsatra.android.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsatra.android.model.reports.Report;
import com.talsatra.android.service.AvatarCache;

import java.util.List;

/**
 * Builds the adapter of the reports list: one row with the report's title each.
 */
public class ReportsAdapterFactory {
  private final AvatarCache avatarCache;

  public ReportsAdapterFactory(AvatarCache avatarCache) {
    this.avatarCache = avatarCache;
  }

  public UpdatableAdapter<Report> create(List<Report> reports) {
    return new ItemListAdapter<Report>(reports) {
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
            .inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getTitle());
        return view;
      }
    };
  }
}
