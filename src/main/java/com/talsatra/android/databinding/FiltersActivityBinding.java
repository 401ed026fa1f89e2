/*
 * Wraps the filters_activity layout, whose whole tree is a single RecyclerView root. inflate
 * builds it, optionally adds it to a parent and passes it to bind. bind does no lookups: it casts
 * the root and stores it twice.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talsatra.android.R;

public final class FiltersActivityBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Refers to the same object as rootView, because the RecyclerView is the layout's only element.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FiltersActivityBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltersActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltersActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so bind receives the RecyclerView itself even when
    // a parent is given.
    View root = inflater.inflate(R.layout.filters_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltersActivityBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would dereference rootView; casting null succeeds, so
    // without this check a holder with null fields could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FiltersActivityBinding((RecyclerView) rootView, recyclerView);
  }
}
