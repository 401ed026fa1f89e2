/*
 * Binds the button_layout_view layout: two width-limited containers for primary and secondary
 * buttons, and a divider view. inflate adds the layout's views directly into the caller's parent
 * and binds against that parent, so the caller's ViewGroup becomes the root. bind resolves the
 * three ids in order and throws on the first one that is missing.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.MaxWidthLinearLayout;

public final class ButtonLayoutViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaxWidthLinearLayout primaryButtonsContainer;

  @NonNull
  public final View primaryButtonsDivider;

  @NonNull
  public final MaxWidthLinearLayout secondaryButtonsContainer;

  private ButtonLayoutViewBinding(@NonNull View rootView,
      @NonNull MaxWidthLinearLayout primaryButtonsContainer, @NonNull View primaryButtonsDivider,
      @NonNull MaxWidthLinearLayout secondaryButtonsContainer) {
    this.rootView = rootView;
    this.primaryButtonsContainer = primaryButtonsContainer;
    this.primaryButtonsDivider = primaryButtonsDivider;
    this.secondaryButtonsContainer = secondaryButtonsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonLayoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against a null argument despite the annotation, and uses parent as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, which bind then searches.
    inflater.inflate(R.layout.button_layout_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ButtonLayoutViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.primary_buttons_container;
      MaxWidthLinearLayout primaryButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (primaryButtonsContainer == null) {
        break missingId;
      }

      id = R.id.primary_buttons_divider;
      View primaryButtonsDivider = ViewBindings.findChildViewById(rootView, id);
      if (primaryButtonsDivider == null) {
        break missingId;
      }

      id = R.id.secondary_buttons_container;
      MaxWidthLinearLayout secondaryButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButtonsContainer == null) {
        break missingId;
      }

      // rootView is not cast, so the root may be any View.
      return new ButtonLayoutViewBinding(rootView, primaryButtonsContainer, primaryButtonsDivider,
          secondaryButtonsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
