/*
 * Binds a layout with a RelativeLayout root containing a required TextView and a required
 * EditText. inflate creates the view and passes it to bind. bind looks up the two children in
 * order and throws with the resource name of the first one missing; getRoot returns the root
 * RelativeLayout.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class CustomInterfaceFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lastKnownLocation;

  @NonNull
  public final EditText marshmallowFocusHelper;

  private CustomInterfaceFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView lastKnownLocation, @NonNull EditText marshmallowFocusHelper) {
    this.rootView = rootView;
    this.lastKnownLocation = lastKnownLocation;
    this.marshmallowFocusHelper = marshmallowFocusHelper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomInterfaceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomInterfaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build fitting layout params. The
    // optional addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_interface_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInterfaceFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.last_known_location;
      // If a view under this id exists but is not a TextView, the cast raises ClassCastException
      // instead of the missing-view error.
      TextView lastKnownLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastKnownLocation == null) {
        break missingId;
      }

      id = R.id.marshmallow_focus_helper;
      EditText marshmallowFocusHelper = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (marshmallowFocusHelper == null) {
        break missingId;
      }

      return new CustomInterfaceFragmentBinding((RelativeLayout) rootView, lastKnownLocation,
          marshmallowFocusHelper);
    }
    // If both children are absent, only last_known_location is reported, because the block exits
    // at the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
