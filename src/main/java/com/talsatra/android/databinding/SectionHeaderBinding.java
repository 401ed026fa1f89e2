/*
 * Binds the section_header layout. inflate builds it and passes the root to bind, which finds the
 * expand-arrow ImageView and the TypefaceTextView by ID under the LinearLayout root and keeps both
 * in final fields. bind fails with a NullPointerException naming the first absent view, so every
 * field of a returned binding is non-null.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.TypefaceTextView;

public final class SectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView expandArrow;

  @NonNull
  public final TypefaceTextView sectionHeaderText;

  private SectionHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView expandArrow,
      @NonNull TypefaceTextView sectionHeaderText) {
    this.rootView = rootView;
    this.expandArrow = expandArrow;
    this.sectionHeaderText = sectionHeaderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If given, parent supplies LayoutParams without the root being attached. The explicit addView
    // below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view reports its own resource name.
    int id;
    // expand_arrow is checked first, so when both views are absent the message names expand_arrow.
    missingId: {
      id = R.id.expand_arrow;
      ImageView expandArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandArrow == null) {
        break missingId;
      }

      id = R.id.section_header_text;
      TypefaceTextView sectionHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderText == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException for any other root class.
      return new SectionHeaderBinding((LinearLayout) rootView, expandArrow, sectionHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
