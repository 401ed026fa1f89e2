/*
 * Binds a date TextView and a time TextView, each inside its own LinearLayout wrapper, to typed
 * fields. This is the same shape as the non-grid date/time binding, but with no spacer. inflate
 * adds the layout's views into the caller's parent and binds that parent, so getRoot returns the
 * parent. bind needs all four ids to be present beneath the view it is given.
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

public final class FormElementDateTimeGridBinding implements ViewBinding {

  /**
   * After inflate this is the caller's parent, since the layout adds no root of its own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView datePicker;

  @NonNull
  public final LinearLayout datePickerWrapper;

  @NonNull
  public final TextView timePicker;

  @NonNull
  public final LinearLayout timePickerWrapper;

  private FormElementDateTimeGridBinding(@NonNull View rootView, @NonNull TextView datePicker,
      @NonNull LinearLayout datePickerWrapper, @NonNull TextView timePicker,
      @NonNull LinearLayout timePickerWrapper) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.datePickerWrapper = datePickerWrapper;
    this.timePicker = timePicker;
    this.timePickerWrapper = timePickerWrapper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the two-argument inflate attaches the layout's views to it
   * directly. A null parent is rejected before any inflation happens.
   */
  @NonNull
  public static FormElementDateTimeGridBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.form_element_date_time_grid, parent);
    return bind(parent);
  }

  @NonNull
  public static FormElementDateTimeGridBinding bind(@NonNull View rootView) {
    // Each id is assigned before its lookup, so breaking out of the block leaves the failing id in
    // place. Lookups run in a fixed order, so when several views are missing, only the first one
    // in that order is reported.
    int id;
    missingId: {
      id = R.id.datePicker;
      TextView datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.datePickerWrapper;
      LinearLayout datePickerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (datePickerWrapper == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TextView timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.timePickerWrapper;
      LinearLayout timePickerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (timePickerWrapper == null) {
        break missingId;
      }

      return new FormElementDateTimeGridBinding(rootView, datePicker, datePickerWrapper, timePicker,
          timePickerWrapper);
    }
    // The numeric id is turned into its resource name so the exception says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
