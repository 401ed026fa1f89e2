/*
 * Binds the location form element: a TextView for the current location, an ImageView to request a
 * location, a ProgressBar and a nested clear control. inflate puts the layout into the caller's
 * parent and binds that parent. bind finds each view by id. For the clear control, it hands the
 * found view to InlineDeleteIconBinding.bind, so that field holds a nested binding rather than a
 * raw view. Any missing id throws with its resource name.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.ProgressBar;

public final class FormElementLocationBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  /**
   * A nested binding rather than a view. The clear control's own views are reached through it.
   */
  @NonNull
  public final InlineDeleteIconBinding clearLocationValue;

  @NonNull
  public final TextView currentLocation;

  @NonNull
  public final ImageView getLocation;

  @NonNull
  public final ProgressBar locationProgress;

  private FormElementLocationBinding(@NonNull View rootView,
      @NonNull InlineDeleteIconBinding clearLocationValue, @NonNull TextView currentLocation,
      @NonNull ImageView getLocation, @NonNull ProgressBar locationProgress) {
    this.rootView = rootView;
    this.clearLocationValue = clearLocationValue;
    this.currentLocation = currentLocation;
    this.getLocation = getLocation;
    this.locationProgress = locationProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the layout's views are attached to it directly, and the same parent
   * is then bound.
   */
  @NonNull
  public static FormElementLocationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.form_element_location, parent);
    return bind(parent);
  }

  @NonNull
  public static FormElementLocationBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that a break leaves the failing id for the message at the
    // end.
    int id;
    missingId: {
      id = R.id.clear_location_value;
      View clearLocationValue = ViewBindings.findChildViewById(rootView, id);
      if (clearLocationValue == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Anything it throws stops binding before
      // current_location is checked, and that exception propagates as-is rather than through the
      // missing-id message below.
      InlineDeleteIconBinding binding_clearLocationValue = InlineDeleteIconBinding.bind(clearLocationValue);

      id = R.id.current_location;
      TextView currentLocation = ViewBindings.findChildViewById(rootView, id);
      if (currentLocation == null) {
        break missingId;
      }

      id = R.id.get_location;
      ImageView getLocation = ViewBindings.findChildViewById(rootView, id);
      if (getLocation == null) {
        break missingId;
      }

      id = R.id.location_progress;
      ProgressBar locationProgress = ViewBindings.findChildViewById(rootView, id);
      if (locationProgress == null) {
        break missingId;
      }

      return new FormElementLocationBinding(rootView, binding_clearLocationValue, currentLocation,
          getLocation, locationProgress);
    }
    // The failing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
