/*
 * Binds a text view and two LinearLayouts whose views are inflated straight into a parent the
 * caller supplies. inflate attaches them to that parent and binds the parent itself as root, so
 * getRoot returns the caller's own view. bind checks the three children in a fixed order and
 * throws naming the first missing one.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class ReactRecordNewsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView noEntriesTextView;

  @NonNull
  public final LinearLayout recordNewsContainer;

  @NonNull
  public final LinearLayout recordNewsLoadingMore;

  private ReactRecordNewsBinding(@NonNull View rootView, @NonNull TextView noEntriesTextView,
      @NonNull LinearLayout recordNewsContainer, @NonNull LinearLayout recordNewsLoadingMore) {
    this.rootView = rootView;
    this.noEntriesTextView = noEntriesTextView;
    this.recordNewsContainer = recordNewsContainer;
    this.recordNewsLoadingMore = recordNewsLoadingMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactRecordNewsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first because the parent both receives the inflated views and becomes the bound
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches to parent, so its returned view is not used; bind searches parent
    // directly.
    inflater.inflate(R.layout.react_record_news, parent);
    return bind(parent);
  }

  @NonNull
  public static ReactRecordNewsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.no_entries_text_view;
      TextView noEntriesTextView = ViewBindings.findChildViewById(rootView, id);
      if (noEntriesTextView == null) {
        break missingId;
      }

      id = R.id.record_news_container;
      LinearLayout recordNewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordNewsContainer == null) {
        break missingId;
      }

      id = R.id.record_news_loading_more;
      LinearLayout recordNewsLoadingMore = ViewBindings.findChildViewById(rootView, id);
      if (recordNewsLoadingMore == null) {
        break missingId;
      }

      // All three lookups succeeded; rootView is stored uncast as a plain View, since it is
      // whatever parent the caller supplied or passed to bind.
      return new ReactRecordNewsBinding(rootView, noEntriesTextView, recordNewsContainer,
          recordNewsLoadingMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
