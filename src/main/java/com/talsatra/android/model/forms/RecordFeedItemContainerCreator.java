/*
 * Turns a record feed item container component into a list of its actions, built by the adapter
 * factory, with its own empty-list message and list view id for the shared feed container code.
 */
package com.talsatra.android.model.forms;

import android.widget.ListAdapter;

import com.talsatra.android.R;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.torneno.type.cdt.Component;
import com.torneno.type.cdt.RecordFeedItemContainer;

import java.util.List;

/**
 * A SAIL record feed item container: the records it lists, each opening its record when tapped.
 */
public class RecordFeedItemContainerCreator extends AbstractFeedItemContainer {

  public RecordFeedItemContainerCreator(String id, RecordFeedItemContainer component) {
    super(id, component);
  }

  @Override
  public void inject(ApplicationComponent applicationComponent) {
    applicationComponent.inject(this);
  }

  @Override
  ListAdapter createAdapter(Component component) {
    final List<Object> items = ((RecordFeedItemContainer) component).getActions();
    // A null or empty action list returns null instead of an adapter over nothing.
    return items == null || items.isEmpty() ? null : adapterFactory.createRecordFeedItemAdapter(items);
  }

  @Override
  String getEmptyMessageText() {
    return resources.getString(R.string.no_records_available);
  }

  @Override
  int getListViewId() {
    return R.id.records_layout_list_view;
  }
}
