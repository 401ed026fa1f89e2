/*
 * Binds the header element layout, whose left and right icons are inflated straight into a
 * caller's container. inflate then binds that container, so getRoot returns the parent passed in.
 * bind requires both icons below the root and throws naming the first absent one.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class HeaderElementViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView leftHeaderIcon;

  @NonNull
  public final ImageView rightHeaderIcon;

  private HeaderElementViewBinding(@NonNull View rootView, @NonNull ImageView leftHeaderIcon,
      @NonNull ImageView rightHeaderIcon) {
    this.rootView = rootView;
    this.leftHeaderIcon = leftHeaderIcon;
    this.rightHeaderIcon = rightHeaderIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderElementViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This layout has no detached form, so a parent is required and null is rejected by name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the icons to parent; both lookups in bind then search below parent.
    inflater.inflate(R.layout.header_element_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HeaderElementViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.left_header_icon;
      ImageView leftHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftHeaderIcon == null) {
        break missingId;
      }

      // Looked up only after the left icon is found, so a root lacking both icons reports
      // left_header_icon.
      id = R.id.right_header_icon;
      ImageView rightHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightHeaderIcon == null) {
        break missingId;
      }

      return new HeaderElementViewBinding(rootView, leftHeaderIcon, rightHeaderIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
