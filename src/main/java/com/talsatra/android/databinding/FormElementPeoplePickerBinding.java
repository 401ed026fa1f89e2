/*
 * Binds a layout whose LinearLayout root holds a pickedItems LinearLayout, the only child it looks
 * up. inflate builds the root detached, optionally adds it to a parent, and then binds it. bind
 * requires the pickedItems child to exist and the root to be a LinearLayout.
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

public final class FormElementPeoplePickerBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pickedItems;

  private FormElementPeoplePickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pickedItems) {
    this.rootView = rootView;
    this.pickedItems = pickedItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormElementPeoplePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormElementPeoplePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root rather than parent. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.form_element_people_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormElementPeoplePickerBinding bind(@NonNull View rootView) {
    // Even with a single lookup, the labeled block keeps the same shape: a missing pickedItems
    // breaks out with id set, so the message can name it.
    int id;
    missingId: {
      id = R.id.pickedItems;
      LinearLayout pickedItems = ViewBindings.findChildViewById(rootView, id);
      if (pickedItems == null) {
        break missingId;
      }

      // The cast runs only after pickedItems is found. A root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new FormElementPeoplePickerBinding((LinearLayout) rootView, pickedItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
