package com.talsatra.android.ui.adapters;

import android.app.Application;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsatra.android.databinding.ListEventDataBinding;
import com.talsatra.android.model.LabelValue;
import com.talsatra.android.model.LabelValueTable;

/**
 * The entry details' event data adapter factory, injected with the resources its adapters use.
 */
public class EventDataAdapterFactory {
  private final Resources resources;
  private final Application application;

  public EventDataAdapterFactory(Resources resources, Application application) {
    this.resources = resources;
    this.application = application;
  }

  /** One row per row of the event's data: its label above its values, formatted by their type. */
  public ItemListAdapter<LabelValue> create(LabelValueTable table) {
    return new ItemListAdapter<LabelValue>(table.getRows()) {
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        final ListEventDataBinding row = ListEventDataBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        row.dataLabel.setText(getItem(position).getLabel());
        for (String value : getItem(position).getFormattedValues(application)) {
          final TextView text = new TextView(parent.getContext());
          text.setText(value);
          row.dataValuesContainer.addView(text);
        }
        return row.getRoot();
      }
    };
  }
}
