/*
 * Binds the passcode_activity layout: a LinearLayout root holding a logo, three text views and the
 * app's PasscodeView. inflate builds the tree from the resource and hands its root to bind. bind
 * resolves each child by ID in a fixed order, casting to its field type, and wraps them with the
 * root. The root is also exposed as passcodeTopView. Any missing child makes bind throw, naming
 * the first absent ID.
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
import com.talsatra.android.widget.PasscodeView;

/**
 * Class to allow binding of passcode_activity
 */
public final class PasscodeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView passcodeError;

  @NonNull
  public final TextView passcodeInstructions;

  @NonNull
  public final ImageView passcodeLogo;

  @NonNull
  public final TextView passcodeTitle;

  /**
   * The same object as the private root, so this field and getRoot() are interchangeable.
   */
  @NonNull
  public final LinearLayout passcodeTopView;

  @NonNull
  public final PasscodeView passcodeView;

  private PasscodeActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView passcodeError,
      @NonNull TextView passcodeInstructions, @NonNull ImageView passcodeLogo,
      @NonNull TextView passcodeTitle, @NonNull LinearLayout passcodeTopView,
      @NonNull PasscodeView passcodeView) {
    this.rootView = rootView;
    this.passcodeError = passcodeError;
    this.passcodeInstructions = passcodeInstructions;
    this.passcodeLogo = passcodeLogo;
    this.passcodeTitle = passcodeTitle;
    this.passcodeTopView = passcodeTopView;
    this.passcodeView = passcodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasscodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasscodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent resolves layout parameters against it; with false, inflate returns this
    // layout's root for bind. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.passcode_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasscodeActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so a break leaves it naming the failed lookup. The order is
    // passcode_error, passcode_instructions, passcode_logo, passcode_title, then passcode_view.
    missingId: {
      id = R.id.passcode_error;
      TextView passcodeError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passcodeError == null) {
        break missingId;
      }

      id = R.id.passcode_instructions;
      TextView passcodeInstructions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passcodeInstructions == null) {
        break missingId;
      }

      id = R.id.passcode_logo;
      ImageView passcodeLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (passcodeLogo == null) {
        break missingId;
      }

      id = R.id.passcode_title;
      TextView passcodeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passcodeTitle == null) {
        break missingId;
      }

      // The root is cast between lookups; a root that is not a LinearLayout fails before
      // passcode_view is checked.
      LinearLayout passcodeTopView = (LinearLayout) rootView;

      id = R.id.passcode_view;
      // The view under passcode_view must be a PasscodeView, or this cast throws
      // ClassCastException.
      PasscodeView passcodeView = (PasscodeView) ViewBindings.findChildViewById(rootView, id);
      if (passcodeView == null) {
        break missingId;
      }

      return new PasscodeActivityBinding((LinearLayout) rootView, passcodeError,
          passcodeInstructions, passcodeLogo, passcodeTitle, passcodeTopView, passcodeView);
    }
    // For example, if passcode_logo and passcode_view are both missing, only passcode_logo is
    // named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
