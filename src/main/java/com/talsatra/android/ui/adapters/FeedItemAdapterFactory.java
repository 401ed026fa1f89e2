/*
 * Wraps lists of feed items in a plain two-line list adapter. Both create methods build the same
 * adapter, which reads the title and details from each item according to its type, so one list may
 * mix feed items and record feed items.
 */
package com.talsatra.android.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.talsatra.android.Dates;
import com.talsatra.android.service.AvatarCache;
import com.talsatra.android.service.FileService;
import com.torneno.type.cdt.FeedItemLayout;
import com.torneno.type.cdt.RecordFeedItemLayout;

import java.util.List;

/**
 * Adapters for the items of SAIL feed containers: each item shows its title over its details.
 */
public class FeedItemAdapterFactory {

  public FeedItemAdapterFactory(ActionsAdapterFactory actionsAdapterFactory, Dates dates, AvatarCache avatarCache,
                                FileService fileService) {
  }

  public ListAdapter createFeedItemAdapter(List<Object> items) {
    return new ItemAdapter(items);
  }

  public ListAdapter createRecordFeedItemAdapter(List<Object> items) {
    return new ItemAdapter(items);
  }

  private static final class ItemAdapter extends BaseAdapter {
    /**
     * The caller's list itself is kept, so any changes to it are seen by getCount and getItem.
     */
    private final List<Object> items;

    ItemAdapter(List<Object> items) {
      this.items = items;
    }

    @Override
    public int getCount() {
      return items.size();
    }

    @Override
    public Object getItem(int position) {
      return items.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // Rows use the platform's two-line item layout, reused whenever a recycled view is given.
      final View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
          .inflate(android.R.layout.simple_list_item_2, parent, false);
      final Object item = getItem(position);
      String title = null;
      String details = null;
      // A feed item supplies a title and details, and a record feed item only a title, so its
      // second line is cleared; any other object leaves both lines empty.
      if (item instanceof FeedItemLayout) {
        title = ((FeedItemLayout) item).getTitle();
        details = ((FeedItemLayout) item).getDetails();
      } else if (item instanceof RecordFeedItemLayout) {
        title = ((RecordFeedItemLayout) item).getTitle();
      }
      ((TextView) view.findViewById(android.R.id.text1)).setText(title);
      ((TextView) view.findViewById(android.R.id.text2)).setText(details);
      return view;
    }
  }
}
