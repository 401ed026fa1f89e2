/*
 * Binds the button_layout_view_large layout, whose primary and secondary button containers are
 * FlowLayouts. inflate attaches the layout's views to the caller's parent and binds against that
 * parent, so getRoot returns the parent. bind needs both containers and throws, naming the first
 * one that is absent.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.FlowLayout;

public final class ButtonLayoutViewLargeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FlowLayout primaryButtonsContainer;

  @NonNull
  public final FlowLayout secondaryButtonsContainer;

  private ButtonLayoutViewLargeBinding(@NonNull View rootView,
      @NonNull FlowLayout primaryButtonsContainer, @NonNull FlowLayout secondaryButtonsContainer) {
    this.rootView = rootView;
    this.primaryButtonsContainer = primaryButtonsContainer;
    this.secondaryButtonsContainer = secondaryButtonsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonLayoutViewLargeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check, because the annotation is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.button_layout_view_large, parent);
    return bind(parent);
  }

  @NonNull
  public static ButtonLayoutViewLargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.primary_buttons_container;
      FlowLayout primaryButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (primaryButtonsContainer == null) {
        break missingId;
      }

      // Reached only once primary_buttons_container was found, so a failure here names
      // secondary_buttons_container.
      id = R.id.secondary_buttons_container;
      FlowLayout secondaryButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButtonsContainer == null) {
        break missingId;
      }

      return new ButtonLayoutViewLargeBinding(rootView, primaryButtonsContainer,
          secondaryButtonsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
