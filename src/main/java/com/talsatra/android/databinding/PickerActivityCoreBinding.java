/*
 * Binds an info text and a results grid whose views are inflated straight into a parent the caller
 * supplies. inflate attaches the layout to that parent and binds the parent itself as root. bind
 * then finds the text first and the grid second below that root, throwing on the first one
 * missing.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class PickerActivityCoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final GridView pickerResults;

  private PickerActivityCoreBinding(@NonNull View rootView, @NonNull TextView infoTextView,
      @NonNull GridView pickerResults) {
    this.rootView = rootView;
    this.infoTextView = infoTextView;
    this.pickerResults = pickerResults;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerActivityCoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so its return value is not needed; bind reads
    // the views from parent.
    inflater.inflate(R.layout.picker_activity_core, parent);
    return bind(parent);
  }

  @NonNull
  public static PickerActivityCoreBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.info_text_view;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.picker_results;
      GridView pickerResults = ViewBindings.findChildViewById(rootView, id);
      if (pickerResults == null) {
        break missingId;
      }

      return new PickerActivityCoreBinding(rootView, infoTextView, pickerResults);
    }
    // If only the grid is absent, id is picker_results here, because id is reassigned before each
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
