/*
 * Binds the menu_user_filter layout: a RelativeLayout root, also exposed as actionbarUserFilter,
 * with a badge TextView, an ImageView and a plain View spacer. bind casts the root, then finds the
 * three children in the order badge, image, spacer. The first null stops the search, and its ID
 * goes into the thrown NullPointerException. Both inflate overloads end in bind.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class MenuUserFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionbarUserFilter;

  @NonNull
  public final TextView ufBadge;

  @NonNull
  public final ImageView ufImage;

  /**
   * Typed as a plain View, so any widget with this ID satisfies the lookup.
   */
  @NonNull
  public final View ufSpacer;

  private MenuUserFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionbarUserFilter, @NonNull TextView ufBadge,
      @NonNull ImageView ufImage, @NonNull View ufSpacer) {
    this.rootView = rootView;
    this.actionbarUserFilter = actionbarUserFilter;
    this.ufBadge = ufBadge;
    this.ufImage = ufImage;
    this.ufSpacer = ufSpacer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuUserFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuUserFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view equal to the layout root that bind
    // casts.
    View root = inflater.inflate(R.layout.menu_user_filter, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuUserFilterBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the exception below.
    int id;
    missingId: {
      RelativeLayout actionbarUserFilter = (RelativeLayout) rootView;

      // If, for example, both uf_badge and uf_image are missing, the exception names uf_badge,
      // since it is checked first.
      id = R.id.uf_badge;
      TextView ufBadge = ViewBindings.findChildViewById(rootView, id);
      if (ufBadge == null) {
        break missingId;
      }

      id = R.id.uf_image;
      ImageView ufImage = ViewBindings.findChildViewById(rootView, id);
      if (ufImage == null) {
        break missingId;
      }

      id = R.id.uf_spacer;
      View ufSpacer = ViewBindings.findChildViewById(rootView, id);
      if (ufSpacer == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new MenuUserFilterBinding((RelativeLayout) rootView, actionbarUserFilter, ufBadge,
          ufImage, ufSpacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
