/*
 * Binds four passcode entry fields whose views are inflated straight into a parent the caller
 * supplies. inflate adds the layout to that parent and then binds the parent itself, so the parent
 * becomes the root. bind looks up the fields below that root in a fixed order and throws on the
 * first one that is absent. The object holds only final references, so callers read the fields
 * after construction and never reassign them.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.NonHidingEditText;

public final class PasscodeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NonHidingEditText passcode1;

  @NonNull
  public final NonHidingEditText passcode2;

  @NonNull
  public final NonHidingEditText passcode3;

  @NonNull
  public final NonHidingEditText passcode4;

  private PasscodeViewBinding(@NonNull View rootView, @NonNull NonHidingEditText passcode1,
      @NonNull NonHidingEditText passcode2, @NonNull NonHidingEditText passcode3,
      @NonNull NonHidingEditText passcode4) {
    this.rootView = rootView;
    this.passcode1 = passcode1;
    this.passcode2 = passcode2;
    this.passcode3 = passcode3;
    this.passcode4 = passcode4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PasscodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because the parent is both where the views land and the root that bind
    // searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.passcode_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PasscodeViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.passcode_1;
      NonHidingEditText passcode1 = ViewBindings.findChildViewById(rootView, id);
      if (passcode1 == null) {
        break missingId;
      }

      id = R.id.passcode_2;
      NonHidingEditText passcode2 = ViewBindings.findChildViewById(rootView, id);
      if (passcode2 == null) {
        break missingId;
      }

      id = R.id.passcode_3;
      NonHidingEditText passcode3 = ViewBindings.findChildViewById(rootView, id);
      if (passcode3 == null) {
        break missingId;
      }

      id = R.id.passcode_4;
      NonHidingEditText passcode4 = ViewBindings.findChildViewById(rootView, id);
      if (passcode4 == null) {
        break missingId;
      }

      return new PasscodeViewBinding(rootView, passcode1, passcode2, passcode3, passcode4);
    }
    // id still holds the last id tried, so a missing third field reports the resource name of
    // passcode_3 rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
