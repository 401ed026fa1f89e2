/*
 * Binds the five views of the base_field_view layout: a help tooltip icon, a label, instruction
 * and validation texts, and a validation indicator. inflate places the layout's views straight
 * into the given parent and binds against that parent, so the binding's root is the caller's
 * ViewGroup. bind can also be called on a tree that already holds the views. Lookups run in a
 * fixed order, and the first missing id ends binding with a NullPointerException that names it.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.Tooltip;

public final class BaseFieldViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Tooltip elementHelpTooltipIcon;

  @NonNull
  public final TextView elementInstructions;

  @NonNull
  public final TextView elementLabel;

  @NonNull
  public final TextView elementValidation;

  @NonNull
  public final View validationIndicator;

  private BaseFieldViewBinding(@NonNull View rootView,
      @NonNull Tooltip elementHelpTooltipIcon, @NonNull TextView elementInstructions,
      @NonNull TextView elementLabel, @NonNull TextView elementValidation,
      @NonNull View validationIndicator) {
    this.rootView = rootView;
    this.elementHelpTooltipIcon = elementHelpTooltipIcon;
    this.elementInstructions = elementInstructions;
    this.elementLabel = elementLabel;
    this.elementValidation = elementValidation;
    this.validationIndicator = validationIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFieldViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Run-time guard, because the non-null annotation alone does not stop a null argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.base_field_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BaseFieldViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.element_help_tooltip_icon;
      Tooltip elementHelpTooltipIcon = ViewBindings.findChildViewById(rootView, id);
      if (elementHelpTooltipIcon == null) {
        break missingId;
      }

      id = R.id.element_instructions;
      TextView elementInstructions = ViewBindings.findChildViewById(rootView, id);
      if (elementInstructions == null) {
        break missingId;
      }

      id = R.id.element_label;
      TextView elementLabel = ViewBindings.findChildViewById(rootView, id);
      if (elementLabel == null) {
        break missingId;
      }

      id = R.id.element_validation;
      TextView elementValidation = ViewBindings.findChildViewById(rootView, id);
      if (elementValidation == null) {
        break missingId;
      }

      id = R.id.validation_indicator;
      // The last check; reaching the constructor means all five lookups returned non-null.
      View validationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (validationIndicator == null) {
        break missingId;
      }

      return new BaseFieldViewBinding(rootView, elementHelpTooltipIcon, elementInstructions,
          elementLabel, elementValidation, validationIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
