/*
 * Binds the image form element's views: a ViewStub for the image display, an ImageErrorView, two
 * ProgressBar loading indicators and a placeholder LinearLayout. inflate puts the layout into the
 * caller's parent and binds that parent, so the parent becomes the root. bind can also be pointed
 * at any view that holds these ids beneath it. All five lookups are required, and a missing one
 * throws with its resource name.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.ui.forms.ImageErrorView;
import com.talsatra.android.widget.ProgressBar;

public final class FormElementImageViewBinding implements ViewBinding {

  /**
   * After inflate this is the caller's parent, not a view created for this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewStub imageDisplay;

  @NonNull
  public final ImageErrorView imageErrorView;

  @NonNull
  public final ProgressBar imageLoadingIcon;

  @NonNull
  public final ProgressBar imageLoadingIconSmall;

  @NonNull
  public final LinearLayout imagePlaceholder;

  private FormElementImageViewBinding(@NonNull View rootView, @NonNull ViewStub imageDisplay,
      @NonNull ImageErrorView imageErrorView, @NonNull ProgressBar imageLoadingIcon,
      @NonNull ProgressBar imageLoadingIconSmall, @NonNull LinearLayout imagePlaceholder) {
    this.rootView = rootView;
    this.imageDisplay = imageDisplay;
    this.imageErrorView = imageErrorView;
    this.imageLoadingIcon = imageLoadingIcon;
    this.imageLoadingIconSmall = imageLoadingIconSmall;
    this.imagePlaceholder = imagePlaceholder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument inflate attaches the layout's views to parent, so parent must be non-null.
   * The check rejects null with a message naming the argument.
   */
  @NonNull
  public static FormElementImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.form_element_image_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FormElementImageViewBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so that, on a null result, the break leaves it naming the
    // failed view. Only the first missing id, in the order below, reaches the message.
    int id;
    missingId: {
      id = R.id.image_display;
      ViewStub imageDisplay = ViewBindings.findChildViewById(rootView, id);
      if (imageDisplay == null) {
        break missingId;
      }

      id = R.id.image_error_view;
      ImageErrorView imageErrorView = ViewBindings.findChildViewById(rootView, id);
      if (imageErrorView == null) {
        break missingId;
      }

      id = R.id.image_loading_icon;
      ProgressBar imageLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageLoadingIcon == null) {
        break missingId;
      }

      id = R.id.image_loading_icon_small;
      ProgressBar imageLoadingIconSmall = ViewBindings.findChildViewById(rootView, id);
      if (imageLoadingIconSmall == null) {
        break missingId;
      }

      id = R.id.image_placeholder;
      LinearLayout imagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imagePlaceholder == null) {
        break missingId;
      }

      return new FormElementImageViewBinding(rootView, imageDisplay, imageErrorView,
          imageLoadingIcon, imageLoadingIconSmall, imagePlaceholder);
    }
    // The id is resolved to its resource name so the exception says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
