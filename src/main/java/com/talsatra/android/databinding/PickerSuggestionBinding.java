/*
 * Binds a suggestion entry with a name text and a remove icon under a LinearLayout root. inflate
 * builds the view without attaching it, optionally adds it to a parent, and passes it to bind.
 * bind requires both children below the root and throws naming the first one missing.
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

public final class PickerSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pickerItemName;

  @NonNull
  public final ImageView pickerRemoveItem;

  private PickerSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pickerItemName, @NonNull ImageView pickerRemoveItem) {
    this.rootView = rootView;
    this.pickerItemName = pickerItemName;
    this.pickerRemoveItem = pickerRemoveItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed with false only sets layout parameters, so attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.picker_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerSuggestionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The name is tried first, so when both children are absent the error names
      // picker_item_name.
      id = R.id.picker_item_name;
      TextView pickerItemName = ViewBindings.findChildViewById(rootView, id);
      if (pickerItemName == null) {
        break missingId;
      }

      id = R.id.picker_remove_item;
      ImageView pickerRemoveItem = ViewBindings.findChildViewById(rootView, id);
      if (pickerRemoveItem == null) {
        break missingId;
      }

      // Both lookups succeeded; the root is cast here, and a root that is not a LinearLayout
      // throws ClassCastException.
      return new PickerSuggestionBinding((LinearLayout) rootView, pickerItemName, pickerRemoveItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
