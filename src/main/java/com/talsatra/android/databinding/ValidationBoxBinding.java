/*
 * Inflates or binds the validation box layout: a RelativeLayout root holding a LinearLayout, an
 * indicator view and a text view. bind looks them up in the order right_of_error,
 * validation_indicator, validation_text. It builds the instance only when all three are found, and
 * otherwise throws with the resource name of the first missing one.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class ValidationBoxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout rightOfError;

  /**
   * Typed as plain View, so a view of any class under this ID binds without a cast.
   */
  @NonNull
  public final View validationIndicator;

  @NonNull
  public final TextView validationText;

  private ValidationBoxBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout rightOfError, @NonNull View validationIndicator,
      @NonNull TextView validationText) {
    this.rootView = rootView;
    this.rightOfError = rightOfError;
    this.validationIndicator = validationIndicator;
    this.validationText = validationText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValidationBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValidationBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the RelativeLayout root; adding to it happens only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.validation_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValidationBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.right_of_error;
      LinearLayout rightOfError = ViewBindings.findChildViewById(rootView, id);
      if (rightOfError == null) {
        break missingId;
      }

      id = R.id.validation_indicator;
      View validationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (validationIndicator == null) {
        break missingId;
      }

      id = R.id.validation_text;
      TextView validationText = ViewBindings.findChildViewById(rootView, id);
      if (validationText == null) {
        break missingId;
      }

      // The root cast comes last, so a non-RelativeLayout root passes all three lookups and then
      // throws ClassCastException.
      return new ValidationBoxBinding((RelativeLayout) rootView, rightOfError, validationIndicator,
          validationText);
    }
    // id still holds the failed lookup; for example, with right_of_error found and
    // validation_indicator absent, the text names validation_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
