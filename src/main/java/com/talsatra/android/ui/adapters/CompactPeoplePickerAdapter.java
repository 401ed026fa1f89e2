/*
 * Feeds people suggestions to a drop-down: the filter sends the typed text, URI-encoded, to the
 * feed service at the suggestion address set beforehand, and the result becomes the rows shown.
 * Fetching happens in performFiltering, which the Filter runs off the UI thread. The list is
 * replaced in publishResults on the UI thread, so people is only written there.
 */
package com.talsatra.android.ui.adapters;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.talsatra.android.model.People;
import com.talsatra.android.service.FeedService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The people the server suggests for the text typed, one a line; the suggestions are fetched on the
 * filter's thread.
 */
public class CompactPeoplePickerAdapter extends BaseAdapter implements Filterable {

  private final FeedService feedService;
  private List<People> people = Collections.emptyList();
  /**
   * Until this is set, no query is made and every filtering yields an empty list.
   */
  private Uri suggestUri;

  @Inject
  public CompactPeoplePickerAdapter(FeedService feedService, com.talsatra.android.service.AvatarCache avatarCache) {
    this.feedService = feedService;
  }

  public void setSuggestUri(Uri suggestUri) {
    this.suggestUri = suggestUri;
  }

  @Override
  public int getCount() {
    return people.size();
  }

  @Override
  public People getItem(int position) {
    return people.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A recycled row is reused as it is; only its display name changes.
    final TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
        .inflate(android.R.layout.simple_dropdown_item_1line, parent, false));
    view.setText(getItem(position).getDisplayName());
    return view;
  }

  @Override
  public Filter getFilter() {
    return new Filter() {
      @Override
      protected FilterResults performFiltering(CharSequence constraint) {
        final FilterResults results = new FilterResults();
        List<People> found = Collections.emptyList();
        // Empty text or a missing suggestion address skips the service call and leaves the list
        // empty.
        if (constraint != null && constraint.length() > 0 && suggestUri != null) {
          try {
            found = feedService.getPeopleSuggestResults(Uri.encode(constraint.toString()), suggestUri);
          } catch (RuntimeException e) {
            Timber.w(e, "People suggestions failed");
          }
        }
        results.values = found;
        results.count = found.size();
        return results;
      }

      @Override
      @SuppressWarnings("unchecked")
      protected void publishResults(CharSequence constraint, FilterResults results) {
        // The result is copied into a new list, which replaces the shown people as a whole before
        // the redraw.
        people = new ArrayList<>((List<People>) results.values);
        notifyDataSetChanged();
      }

      @Override
      public CharSequence convertResultToString(Object resultValue) {
        // The display name is the text put into the field when a suggestion is picked.
        return ((People) resultValue).getDisplayName();
      }
    };
  }
}
