/*
 * Binds the actionbar_tab_view layout, whose root is the app's MaxWidthLinearLayout holding a tab
 * icon and a TypefaceTextView title. inflate inflates and then binds. bind looks up the icon and
 * then the title, and either returns the holder or throws naming whichever id was absent.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.MaxWidthLinearLayout;
import com.talsatra.android.widget.TypefaceTextView;

public final class ActionbarTabViewBinding implements ViewBinding {
  /**
   * Typed as MaxWidthLinearLayout so getRoot returns the subclass directly and callers need no
   * cast.
   */
  @NonNull
  private final MaxWidthLinearLayout rootView;

  @NonNull
  public final ImageView actionbarTabIcon;

  @NonNull
  public final TypefaceTextView tempoTabTitle;

  private ActionbarTabViewBinding(@NonNull MaxWidthLinearLayout rootView,
      @NonNull ImageView actionbarTabIcon, @NonNull TypefaceTextView tempoTabTitle) {
    this.rootView = rootView;
    this.actionbarTabIcon = actionbarTabIcon;
    this.tempoTabTitle = tempoTabTitle;
  }

  @Override
  @NonNull
  public MaxWidthLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is null when called from the one-argument overload, which is why that overload passes
    // false: attaching needs a parent.
    View root = inflater.inflate(R.layout.actionbar_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarTabViewBinding bind(@NonNull View rootView) {

    int id;
    missingId:
    {
      id = R.id.actionbar_tab_icon;
      ImageView actionbarTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTabIcon == null) {
        break missingId;
      }

      id = R.id.tempo_tab_title;
      TypefaceTextView tempoTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tempoTabTitle == null) {
        break missingId;
      }

      // The root cast is deferred to here, after both lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new ActionbarTabViewBinding((MaxWidthLinearLayout) rootView, actionbarTabIcon,
          tempoTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
