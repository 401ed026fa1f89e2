/*
 * Exposes the message TextView of a record-error row together with its LinearLayout root. inflate
 * creates the row from its layout and passes the root to bind. bind finds the message by ID and
 * throws NullPointerException naming that ID when it is absent, so a returned binding always has
 * both fields set.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class ListItemRecordErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listItemRecordErrorMessage;

  private ListItemRecordErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listItemRecordErrorMessage) {
    this.rootView = rootView;
    this.listItemRecordErrorMessage = listItemRecordErrorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRecordErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRecordErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the row itself. If attachToParent is
    // true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.list_item_record_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRecordErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.list_item_record_error_message;
      TextView listItemRecordErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (listItemRecordErrorMessage == null) {
        break missingId;
      }

      return new ListItemRecordErrorBinding((LinearLayout) rootView, listItemRecordErrorMessage);
    }
    // Only reached through the break above, so the name here is always that of the message view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
