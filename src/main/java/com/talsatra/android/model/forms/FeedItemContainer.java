/*
 * Supplies the list adapter and the empty-state text for a feed item container, reading both from
 * the component the superclass holds.
 */
package com.talsatra.android.model.forms;

import android.widget.ListAdapter;

import com.talsatra.android.R;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.Utils;
import com.torneno.type.cdt.Component;

import java.util.List;

/**
 * A SAIL feed item container: its feed items in a list, or its "no items" message when it has none.
 */
public class FeedItemContainer extends AbstractFeedItemContainer {

  public FeedItemContainer(String id, com.torneno.type.cdt.FeedItemContainer component) {
    super(id, component);
  }

  @Override
  public void inject(ApplicationComponent applicationComponent) {
    applicationComponent.inject(this);
  }

  @Override
  ListAdapter createAdapter(Component component) {
    final List<Object> items = ((com.torneno.type.cdt.FeedItemContainer) component).getFeedItems();
    // A null or empty feed item list gives no adapter at all rather than an empty one.
    return items == null || items.isEmpty() ? null : adapterFactory.createFeedItemAdapter(items);
  }

  @Override
  String getEmptyMessageText() {
    final String message = ((com.torneno.type.cdt.FeedItemContainer) component).getNoItemsAvailableMessage();
    // A blank or missing message on the component falls back to the app's generic no-entries
    // string.
    return Utils.isStringBlank(message) ? resources.getString(R.string.no_entries_available) : message;
  }

  @Override
  int getListViewId() {
    return R.id.feed_item_list_view;
  }
}
