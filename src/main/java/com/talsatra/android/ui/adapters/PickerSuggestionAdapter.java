/*
 * Backs a picker's suggestion list with an ArrayAdapter of PickerValue. Each value is drawn in the
 * picker_suggestion layout by its title, and its identifier travels with it for whoever reads the
 * chosen item.
 */
package com.talsatra.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talsatra.android.R;
import com.torneno.suiteapi.type.TypedValue;

import java.util.List;

/**
 * The suggestions a picker offers, each shown by its title.
 */
public class PickerSuggestionAdapter extends ArrayAdapter<PickerSuggestionAdapter.PickerValue> {

  public PickerSuggestionAdapter(Context context, List<PickerValue> suggestions) {
    // The superclass gets the same layout, which it uses for any view it builds itself, such as
    // drop-down rows.
    super(context, R.layout.picker_suggestion, suggestions);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A recycled row is reused as is; only its title and remove control are set again.
    final View view = convertView != null ? convertView
        : LayoutInflater.from(getContext()).inflate(R.layout.picker_suggestion, parent, false);
    ((TextView) view.findViewById(R.id.picker_item_name)).setText(getItem(position).title);
    // The layout's remove control is hidden for every suggestion.
    view.findViewById(R.id.picker_remove_item).setVisibility(View.GONE);
    return view;
  }

  /**
   * A picked or suggested value: the title shown and the identifier saved.
   */
  public static class PickerValue {
    public final String title;
    public final TypedValue identifier;

    public PickerValue(String title, TypedValue identifier) {
      this.title = title;
      this.identifier = identifier;
    }
  }
}
