/*
 * Holds the description and name text views and the image flipper of a described list item under a
 * RelativeLayout root. inflate produces the item from its layout and passes its root to bind, and
 * bind can also wrap a root inflated elsewhere. bind fetches the three children by ID, stopping at
 * the first missing one with a NullPointerException that names it.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.ImageLoaderFlipper;

public final class ListItemWithDescriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView listItemDesc;

  /**
   * Typed as the app's ImageLoaderFlipper, so the lookup's result is cast to that class when it is
   * assigned in bind.
   */
  @NonNull
  public final ImageLoaderFlipper listItemIconFlipper;

  @NonNull
  public final TextView listItemName;

  private ListItemWithDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView listItemDesc, @NonNull ImageLoaderFlipper listItemIconFlipper,
      @NonNull TextView listItemName) {
    this.rootView = rootView;
    this.listItemDesc = listItemDesc;
    this.listItemIconFlipper = listItemIconFlipper;
    this.listItemName = listItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWithDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWithDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the result is the item root bind expects. The optional addView
    // that follows throws on a null parent.
    View root = inflater.inflate(R.layout.list_item_with_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWithDescriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // id keeps the last ID tried, so when a break fires it holds the ID of the view that was not
    // found.
    missingId: {
      id = R.id.list_item_desc;
      TextView listItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (listItemDesc == null) {
        break missingId;
      }

      id = R.id.list_item_icon_flipper;
      ImageLoaderFlipper listItemIconFlipper = ViewBindings.findChildViewById(rootView, id);
      if (listItemIconFlipper == null) {
        break missingId;
      }

      id = R.id.list_item_name;
      TextView listItemName = ViewBindings.findChildViewById(rootView, id);
      if (listItemName == null) {
        break missingId;
      }

      // Reached only after all three children are found. The RelativeLayout cast comes last, so a
      // wrong root type shows up as ClassCastException rather than as a missing-view error.
      return new ListItemWithDescriptionBinding((RelativeLayout) rootView, listItemDesc,
          listItemIconFlipper, listItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
