package com.talsatra.android.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * A list adapter over a copy of its items; update() replaces them and the list redraws.
 */
public abstract class ItemListAdapter<T> extends BaseAdapter implements UpdatableAdapter<T> {
  private final List<T> items = new ArrayList<>();

  protected ItemListAdapter(List<T> items) {
    show(items);
  }

  /** One row each, showing the text that the function gives for the item. */
  public static <T> ItemListAdapter<T> ofText(List<T> items, Function<T, CharSequence> text) {
    return new ItemListAdapter<T>(items) {
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
            .inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(text.apply(getItem(position)));
        return view;
      }
    };
  }

  @Override
  public void update(List<T> items) {
    show(items);
  }

  /** Replaces the items the list shows. */
  protected final void show(List<T> items) {
    this.items.clear();
    if (items != null) {
      this.items.addAll(items);
    }
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public T getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }
}
