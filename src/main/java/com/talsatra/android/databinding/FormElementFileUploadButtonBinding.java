/*
 * Wraps a layout whose root is a single Button. The binding exposes that button both as the root
 * and as fileUploadButton, which are the same object. inflate builds the button detached and
 * optionally adds it to a parent, and bind only checks for null and casts.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talsatra.android.R;

public final class FormElementFileUploadButtonBinding implements ViewBinding {

  @NonNull
  private final Button rootView;

  @NonNull
  public final Button fileUploadButton;

  private FormElementFileUploadButtonBinding(@NonNull Button rootView,
      @NonNull Button fileUploadButton) {
    this.rootView = rootView;
    this.fileUploadButton = fileUploadButton;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static FormElementFileUploadButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormElementFileUploadButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the button itself rather than the parent.
    // Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.form_element_file_upload_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormElementFileUploadButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the button, so no child lookup is done. A root of any other type throws
    // ClassCastException.
    Button fileUploadButton = (Button) rootView;

    return new FormElementFileUploadButtonBinding((Button) rootView, fileUploadButton);
  }
}
