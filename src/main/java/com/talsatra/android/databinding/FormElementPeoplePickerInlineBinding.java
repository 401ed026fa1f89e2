/*
 * Binds the inline people picker: an add button, a FlowLayout that holds picked items, a hint
 * TextView, and the root LinearLayout. The root is exposed both as the root and as
 * pickerContainer. inflate builds the root detached, adds it to a parent only on request, and then
 * binds it. bind looks up three children in order and throws naming the first missing id.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.FlowLayout;

public final class FormElementPeoplePickerInlineBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pickerAddButton;

  @NonNull
  public final LinearLayout pickerContainer;

  @NonNull
  public final FlowLayout pickerItemsContainer;

  @NonNull
  public final TextView pickerItemsHint;

  private FormElementPeoplePickerInlineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView pickerAddButton, @NonNull LinearLayout pickerContainer,
      @NonNull FlowLayout pickerItemsContainer, @NonNull TextView pickerItemsHint) {
    this.rootView = rootView;
    this.pickerAddButton = pickerAddButton;
    this.pickerContainer = pickerContainer;
    this.pickerItemsContainer = pickerItemsContainer;
    this.pickerItemsHint = pickerItemsHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormElementPeoplePickerInlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormElementPeoplePickerInlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the picker's own root. Attaching happens below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.form_element_people_picker_inline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormElementPeoplePickerInlineBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that a break leaves the failing id for the message at the
    // end.
    int id;
    missingId: {
      id = R.id.picker_add_button;
      ImageView pickerAddButton = ViewBindings.findChildViewById(rootView, id);
      if (pickerAddButton == null) {
        break missingId;
      }

      // pickerContainer is the root itself, so it is taken by cast rather than looked up, and it
      // refers to the same object that getRoot returns. This cast comes before the remaining
      // lookups, so a root that is not a LinearLayout throws ClassCastException even when children
      // are missing.
      LinearLayout pickerContainer = (LinearLayout) rootView;

      id = R.id.picker_items_container;
      FlowLayout pickerItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickerItemsContainer == null) {
        break missingId;
      }

      id = R.id.picker_items_hint;
      TextView pickerItemsHint = ViewBindings.findChildViewById(rootView, id);
      if (pickerItemsHint == null) {
        break missingId;
      }

      return new FormElementPeoplePickerInlineBinding((LinearLayout) rootView, pickerAddButton,
          pickerContainer, pickerItemsContainer, pickerItemsHint);
    }
    // The failing id is resolved to its resource name so the exception says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
