/*
 * Wraps the sites home activity layout and exposes its pager, sliding tab strip and toolbar as
 * typed fields over a LinearLayout root. The inflate methods load R.layout.sites_home_activity and
 * delegate to bind, which fails with the name of the first view it cannot find.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.SlidingTabLayout;
import com.talsatra.android.widget.UnswipeableViewPager;

public final class SitesHomeActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view passed in, so a root of another type
   * throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UnswipeableViewPager pager;

  @NonNull
  public final SlidingTabLayout slidingTabs;

  @NonNull
  public final Toolbar toolbar;

  private SitesHomeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull UnswipeableViewPager pager, @NonNull SlidingTabLayout slidingTabs,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.pager = pager;
    this.slidingTabs = slidingTabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SitesHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SitesHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the root, not the parent, is returned. When
    // attachToParent is true it is added to the parent by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sites_home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SitesHomeActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run in the order pager, sliding_tabs, toolbar. The first null one breaks out of the
    // block with id still set, so only that one ID is reported even if several are absent.
    missingId: {
      id = R.id.pager;
      UnswipeableViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      SlidingTabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, which is what lets the fields be
      // final and marked NonNull.
      return new SitesHomeActivityBinding((LinearLayout) rootView, pager, slidingTabs, toolbar);
    }
    // getResourceName turns the failing ID into its resource name for the exception message, for
    // example a name ending in id/toolbar when only the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
