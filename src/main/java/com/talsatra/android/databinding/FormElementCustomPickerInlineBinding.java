/*
 * Holds references to an inline custom picker form row: a LinearLayout root with an add button, a
 * flow container for chosen items, a hint text and a progress indicator. inflate builds the
 * form_element_custom_picker_inline tree, optionally adds it to a parent and passes it to bind.
 * bind looks up four children by ID, takes the picker container from the root itself, and throws
 * an exception naming the first missing ID. A holder exists only when all four lookups succeed.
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
import com.talsatra.android.widget.ProgressBar;

public final class FormElementCustomPickerInlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pickerAddButton;

  /**
   * Refers to the same object as rootView; the picker container is the layout's root element.
   */
  @NonNull
  public final LinearLayout pickerContainer;

  @NonNull
  public final FlowLayout pickerItemsContainer;

  @NonNull
  public final TextView pickerItemsHint;

  /**
   * Typed with the app's own ProgressBar widget class, not android.widget.ProgressBar.
   */
  @NonNull
  public final ProgressBar reevaluationProgress;

  private FormElementCustomPickerInlineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView pickerAddButton, @NonNull LinearLayout pickerContainer,
      @NonNull FlowLayout pickerItemsContainer, @NonNull TextView pickerItemsHint,
      @NonNull ProgressBar reevaluationProgress) {
    this.rootView = rootView;
    this.pickerAddButton = pickerAddButton;
    this.pickerContainer = pickerContainer;
    this.pickerItemsContainer = pickerItemsContainer;
    this.pickerItemsHint = pickerItemsHint;
    this.reevaluationProgress = reevaluationProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormElementCustomPickerInlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the row detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormElementCustomPickerInlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the row root so bind always sees the LinearLayout.
    View root = inflater.inflate(R.layout.form_element_custom_picker_inline, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormElementCustomPickerInlineBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // The add button is checked first; if it is missing, the message names it and the root cast
      // below never runs.
      id = R.id.picker_add_button;
      ImageView pickerAddButton = ViewBindings.findChildViewById(rootView, id);
      if (pickerAddButton == null) {
        break missingId;
      }

      // Taken by casting the root between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after the add button was found.
      LinearLayout pickerContainer = (LinearLayout) rootView;

      id = R.id.picker_items_container;
      // The view with this ID must be a FlowLayout; a different class throws ClassCastException at
      // this assignment.
      FlowLayout pickerItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickerItemsContainer == null) {
        break missingId;
      }

      id = R.id.picker_items_hint;
      TextView pickerItemsHint = ViewBindings.findChildViewById(rootView, id);
      if (pickerItemsHint == null) {
        break missingId;
      }

      id = R.id.reevaluation_progress;
      ProgressBar reevaluationProgress = ViewBindings.findChildViewById(rootView, id);
      if (reevaluationProgress == null) {
        break missingId;
      }

      return new FormElementCustomPickerInlineBinding((LinearLayout) rootView, pickerAddButton,
          pickerContainer, pickerItemsContainer, pickerItemsHint, reevaluationProgress);
    }
    // The ID held after the break is turned into a readable name, for example
    // "package:id/picker_items_hint", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
