package com.talsatra.android.ui.adapters;

import java.util.List;

/**
 * A list adapter whose items can be replaced in place; the list then redraws.
 */
public interface UpdatableAdapter<T> {
    void update(List<T> items);

    void notifyDataSetChanged();
}
