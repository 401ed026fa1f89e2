/*
 * Binds a LinearLayout root together with its section heading, a TypefaceTextView, the only child
 * this binding exposes. inflate creates the root, may attach it, and passes it to bind; bind finds
 * the heading by id and fails with a NullPointerException naming the id if the heading is not
 * there.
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
import com.talsatra.android.widget.TypefaceTextView;

public final class FormSectionWithValidationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TypefaceTextView sectionHeading;

  private FormSectionWithValidationsBinding(@NonNull LinearLayout rootView,
      @NonNull TypefaceTextView sectionHeading) {
    this.rootView = rootView;
    this.sectionHeading = sectionHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormSectionWithValidationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormSectionWithValidationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root params that fit the parent without attaching it
    // yet.
    View root = inflater.inflate(R.layout.form_section_with_validations, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so the parent must be non-null then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormSectionWithValidationsBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.section_heading;
      // The generic lookup is cast to TypefaceTextView at this assignment, so a plain TextView
      // with this id throws a ClassCastException rather than returning null.
      TypefaceTextView sectionHeading = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeading == null) {
        break missingId;
      }

      // The root is cast only once the heading is found, so a missing heading is reported before a
      // wrong root type.
      return new FormSectionWithValidationsBinding((LinearLayout) rootView, sectionHeading);
    }
    // The id holds section_heading at this point, since it is the only lookup, so the message
    // always ends in ":id/section_heading".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
