/*
 * Binds a list row layout: a ConstraintLayout root holding two ImageViews, three TextViews, a
 * platform ProgressBar, and a nested ConstraintLayout. inflate makes the view and bind resolves
 * the seven required children in order. bind stops at the first one missing and throws with its
 * resource name, so a returned binding has every field set.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class DrawerListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView drawerInfoIcon;

  @NonNull
  public final TextView drawerListDescription;

  @NonNull
  public final ImageView drawerListIcon;

  /**
   * Here ProgressBar is android.widget.ProgressBar, unlike the project widget of the same name
   * that CustomInterfaceFragmentCoreBinding uses.
   */
  @NonNull
  public final ProgressBar drawerListProgressBar;

  @NonNull
  public final TextView drawerListSubTitle;

  @NonNull
  public final TextView drawerListTitle;

  /**
   * Found beneath the root under text_group, so it is a separate view from rootView even though
   * both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout textGroup;

  private DrawerListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView drawerInfoIcon, @NonNull TextView drawerListDescription,
      @NonNull ImageView drawerListIcon, @NonNull ProgressBar drawerListProgressBar,
      @NonNull TextView drawerListSubTitle, @NonNull TextView drawerListTitle,
      @NonNull ConstraintLayout textGroup) {
    this.rootView = rootView;
    this.drawerInfoIcon = drawerInfoIcon;
    this.drawerListDescription = drawerListDescription;
    this.drawerListIcon = drawerListIcon;
    this.drawerListProgressBar = drawerListProgressBar;
    this.drawerListSubTitle = drawerListSubTitle;
    this.drawerListTitle = drawerListTitle;
    this.textGroup = textGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is added to it afterwards by addView, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.drawer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // The seven lookups run in a fixed order. For example, if only drawer_list_sub_title is
    // missing, the first four lookups succeed, the fifth breaks out, and that id's name is
    // reported.
    missingId: {
      id = R.id.drawer_info_icon;
      ImageView drawerInfoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (drawerInfoIcon == null) {
        break missingId;
      }

      id = R.id.drawer_list_description;
      TextView drawerListDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (drawerListDescription == null) {
        break missingId;
      }

      id = R.id.drawer_list_icon;
      ImageView drawerListIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (drawerListIcon == null) {
        break missingId;
      }

      id = R.id.drawer_list_progress_bar;
      // A view under this id that is not an android.widget.ProgressBar throws ClassCastException
      // here, rather than the missing-view error.
      ProgressBar drawerListProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (drawerListProgressBar == null) {
        break missingId;
      }

      id = R.id.drawer_list_sub_title;
      TextView drawerListSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (drawerListSubTitle == null) {
        break missingId;
      }

      id = R.id.drawer_list_title;
      TextView drawerListTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (drawerListTitle == null) {
        break missingId;
      }

      id = R.id.text_group;
      ConstraintLayout textGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (textGroup == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups have passed, so a wrong root type is
      // detected last.
      return new DrawerListItemBinding((ConstraintLayout) rootView, drawerInfoIcon,
          drawerListDescription, drawerListIcon, drawerListProgressBar, drawerListSubTitle,
          drawerListTitle, textGroup);
    }
    // At this point id holds the failed lookup's id, which is resolved to its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
