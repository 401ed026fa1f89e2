/*
 * Binds a LinearLayout root that holds one required LinearLayout child, the column list, which
 * callers reach through the public field. inflate creates the root, optionally attaches it, and
 * passes it to bind; bind fails with a NullPointerException naming the id when the column list is
 * absent.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class GridItemDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout columnList;

  private GridItemDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout columnList) {
    this.rootView = rootView;
    this.columnList = columnList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here, and the view is added to it in the next step when
    // requested.
    View root = inflater.inflate(R.layout.grid_item_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemDetailsBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.column_list;
      // The found view must be a LinearLayout, or the assignment throws a ClassCastException.
      LinearLayout columnList = ViewBindings.findChildViewById(rootView, id);
      if (columnList == null) {
        break missingId;
      }

      // Both the root and the column list are LinearLayouts, but they are distinct views.
      return new GridItemDetailsBinding((LinearLayout) rootView, columnList);
    }
    // column_list is the only lookup, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
