/*
 * Binds a layout with a ConstraintLayout root holding two ImageViews and a TextView. inflate
 * creates the view and hands it to bind. bind finds each child beneath the root in a fixed order
 * and throws with the resource name of the first id it cannot find.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class DrawerListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView expandImage;

  @NonNull
  public final TextView showSitesButtonTitle;

  @NonNull
  public final ImageView siteNavigationIcon;

  private DrawerListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView expandImage, @NonNull TextView showSitesButtonTitle,
      @NonNull ImageView siteNavigationIcon) {
    this.rootView = rootView;
    this.expandImage = expandImage;
    this.showSitesButtonTitle = showSitesButtonTitle;
    this.siteNavigationIcon = siteNavigationIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still lets the inflater build layout params from
    // it. The addView below then attaches the root only on request, and needs a non-null parent
    // when it does.
    View root = inflater.inflate(R.layout.drawer_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerListHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // expand_image is checked first. If it is missing, the message names it even when the title
      // and icon are also absent.
      id = R.id.expand_image;
      ImageView expandImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (expandImage == null) {
        break missingId;
      }

      id = R.id.show_sites_button_title;
      TextView showSitesButtonTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showSitesButtonTitle == null) {
        break missingId;
      }

      id = R.id.site_navigation_icon;
      ImageView siteNavigationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (siteNavigationIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children are found. A root of
      // another type throws ClassCastException here, not the missing-view error.
      return new DrawerListHeaderBinding((ConstraintLayout) rootView, expandImage,
          showSitesButtonTitle, siteNavigationIcon);
    }
    // getResourceName gives the full package:type/entry name. For example, a missing
    // site_navigation_icon is reported under that full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
