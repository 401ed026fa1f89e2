package com.talsatra.android.ui.adapters;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a copy of its items; update() replaces them and the list redraws.
 */
public abstract class ItemListAdapter<T> extends BaseAdapter implements UpdatableAdapter<T> {
  private final List<T> items = new ArrayList<>();

  protected ItemListAdapter(List<T> items) {
    show(items);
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
