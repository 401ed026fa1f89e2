/*
 * Gives typed access to the four child views of a record list row under a RelativeLayout root:
 * date, field and name text views and an image flipper from the app's widget package. Either
 * inflate builds the row and hands its root to bind, or bind is called on an existing root. bind
 * looks up each child by ID and fails with NullPointerException naming the first one that is
 * absent.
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

public final class ListItemRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView listItemRecordDate;

  @NonNull
  public final TextView listItemRecordField;

  /**
   * Declared as the app's ImageLoaderFlipper, so the view with this ID must be that class or a
   * subclass for the typed assignment in bind to succeed.
   */
  @NonNull
  public final ImageLoaderFlipper listItemRecordIconFlipper;

  @NonNull
  public final TextView listItemRecordName;

  private ListItemRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView listItemRecordDate, @NonNull TextView listItemRecordField,
      @NonNull ImageLoaderFlipper listItemRecordIconFlipper,
      @NonNull TextView listItemRecordName) {
    this.rootView = rootView;
    this.listItemRecordDate = listItemRecordDate;
    this.listItemRecordField = listItemRecordField;
    this.listItemRecordIconFlipper = listItemRecordIconFlipper;
    this.listItemRecordName = listItemRecordName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters. Attaching happens through addView, so bind still
    // receives the row's own root.
    View root = inflater.inflate(R.layout.list_item_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order: date, field, icon flipper, then name. The first null breaks
    // out here, so if date and name are both absent only the date ID is reported.
    missingId: {
      id = R.id.list_item_record_date;
      TextView listItemRecordDate = ViewBindings.findChildViewById(rootView, id);
      if (listItemRecordDate == null) {
        break missingId;
      }

      id = R.id.list_item_record_field;
      TextView listItemRecordField = ViewBindings.findChildViewById(rootView, id);
      if (listItemRecordField == null) {
        break missingId;
      }

      id = R.id.list_item_record_icon_flipper;
      ImageLoaderFlipper listItemRecordIconFlipper = ViewBindings.findChildViewById(rootView, id);
      if (listItemRecordIconFlipper == null) {
        break missingId;
      }

      id = R.id.list_item_record_name;
      TextView listItemRecordName = ViewBindings.findChildViewById(rootView, id);
      if (listItemRecordName == null) {
        break missingId;
      }

      // Cast to RelativeLayout only after all lookups; a root of a different type raises
      // ClassCastException here.
      return new ListItemRecordBinding((RelativeLayout) rootView, listItemRecordDate,
          listItemRecordField, listItemRecordIconFlipper, listItemRecordName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
