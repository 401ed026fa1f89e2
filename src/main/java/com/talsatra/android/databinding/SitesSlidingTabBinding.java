/*
 * Wraps one sliding tab item layout, a LinearLayout holding a plain TextView and a
 * TypefaceTextView, for code that builds tab views one at a time. The inflate methods load
 * R.layout.sites_sliding_tab and pass the root to bind, which finds both children or throws with
 * the missing one's name.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.TypefaceTextView;

public final class SitesSlidingTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as TextView, although its ID is sites_tab_icon; callers set its content through the
   * TextView API.
   */
  @NonNull
  public final TextView sitesTabIcon;

  @NonNull
  public final TypefaceTextView sitesTabTitle;

  private SitesSlidingTabBinding(@NonNull LinearLayout rootView, @NonNull TextView sitesTabIcon,
      @NonNull TypefaceTextView sitesTabTitle) {
    this.rootView = rootView;
    this.sitesTabIcon = sitesTabIcon;
    this.sitesTabTitle = sitesTabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SitesSlidingTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SitesSlidingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the tab root is returned directly. A caller that passes a parent
    // with attachToParent false gets correct layout parameters without the root being added yet.
    View root = inflater.inflate(R.layout.sites_sliding_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SitesSlidingTabBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The icon is looked up before the title, so when both are missing the exception names
    // sites_tab_icon.
    missingId: {
      id = R.id.sites_tab_icon;
      TextView sitesTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (sitesTabIcon == null) {
        break missingId;
      }

      id = R.id.sites_tab_title;
      TypefaceTextView sitesTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (sitesTabTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so any other root type fails here with
      // ClassCastException.
      return new SitesSlidingTabBinding((LinearLayout) rootView, sitesTabIcon, sitesTabTitle);
    }
    // The resource name of the failing ID is put into the NullPointerException message, for
    // example a name ending in id/sites_tab_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
