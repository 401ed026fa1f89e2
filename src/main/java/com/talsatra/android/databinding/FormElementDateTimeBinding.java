/*
 * Binds a date field and a time field, each a TextView inside its own LinearLayout wrapper with a
 * Space between them, to typed fields. inflate puts the layout's views straight into a
 * caller-supplied parent and then binds that parent, so the binding's root is the parent itself.
 * bind can also be called directly on any view that has these ids beneath it. Every lookup must
 * succeed, or bind throws and names the first id it could not find.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class FormElementDateTimeBinding implements ViewBinding {

  /**
   * Holds the view passed to bind. After inflate this is the caller's parent, not a view created
   * here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView datePicker;

  @NonNull
  public final LinearLayout datePickerWrapper;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView timePicker;

  @NonNull
  public final LinearLayout timePickerWrapper;

  private FormElementDateTimeBinding(@NonNull View rootView, @NonNull TextView datePicker,
      @NonNull LinearLayout datePickerWrapper, @NonNull Space spacer,
      @NonNull TextView timePicker, @NonNull LinearLayout timePickerWrapper) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.datePickerWrapper = datePickerWrapper;
    this.spacer = spacer;
    this.timePicker = timePicker;
    this.timePickerWrapper = timePickerWrapper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument inflate attaches the inflated views to parent at once, so parent is required.
   * The null check fails fast with a message naming it.
   */
  @NonNull
  public static FormElementDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.form_element_date_time, parent);
    // The layout's views now sit under parent, so parent is the view that bind searches and keeps
    // as the root.
    return bind(parent);
  }

  @NonNull
  public static FormElementDateTimeBinding bind(@NonNull View rootView) {
    // id is set before each lookup. When a lookup returns null and control breaks out of the
    // labeled block, id still holds the id that failed. The block returns normally only when all
    // five views are found.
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

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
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

      return new FormElementDateTimeBinding(rootView, datePicker, datePickerWrapper, spacer,
          timePicker, timePickerWrapper);
    }
    // getResourceName turns the numeric id back into its package:type/name form. A missing spacer,
    // for example, is reported by its resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
