/*
 * Wraps the sites home layout built on a ConstraintLayout root: typed fields for its pager, both
 * tab widgets, toolbar, containers, progress indicator, barrier and empty-page text, plus a nested
 * offline status binding. Both inflate methods load R.layout.sites_home_activity_react and pass
 * the root to bind. bind looks up each view in a fixed order, binds the offline status view as
 * soon as it is found, and throws on the first ID it cannot find. getRoot returns the same
 * ConstraintLayout that bind cast from its argument.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.SlidingTabLayout;
import com.talsatra.android.widget.UnswipeableViewPager;
import com.google.android.material.tabs.TabLayout;

public final class SitesHomeActivityReactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a required view like the others, so the layout must give the barrier an ID that can
   * be found under the root, or bind fails on it first.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatTextView emptyPageGroup;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout offlineBannerContainer;

  /**
   * Holds a nested binding built by OfflineStatusLayoutSitesBinding.bind over the view found under
   * R.id.offline_status_layout, not that view itself; its children are reached through it.
   */
  @NonNull
  public final OfflineStatusLayoutSitesBinding offlineStatusLayout;

  @NonNull
  public final UnswipeableViewPager pager;

  @NonNull
  public final FrameLayout progressIndicatorMain;

  /**
   * A Material TabLayout, separate from the slidingTabs field; bind needs both to be present.
   */
  @NonNull
  public final TabLayout sitePageGroupTabLayout;

  @NonNull
  public final SlidingTabLayout slidingTabs;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private: instances come only from bind, after every lookup succeeded. The constructor only
   * stores the references it is given.
   */
  private SitesHomeActivityReactBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull AppCompatTextView emptyPageGroup,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout offlineBannerContainer,
      @NonNull OfflineStatusLayoutSitesBinding offlineStatusLayout,
      @NonNull UnswipeableViewPager pager, @NonNull FrameLayout progressIndicatorMain,
      @NonNull TabLayout sitePageGroupTabLayout, @NonNull SlidingTabLayout slidingTabs,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.emptyPageGroup = emptyPageGroup;
    this.fragmentContainer = fragmentContainer;
    this.offlineBannerContainer = offlineBannerContainer;
    this.offlineStatusLayout = offlineStatusLayout;
    this.pager = pager;
    this.progressIndicatorMain = progressIndicatorMain;
    this.sitePageGroupTabLayout = sitePageGroupTabLayout;
    this.slidingTabs = slidingTabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SitesHomeActivityReactBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the inflater cannot create layout parameters for the root, and its
    // layout attributes take effect only once a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SitesHomeActivityReactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the root itself; the manual addView that follows
    // keeps the return value the same whether or not the root is attached, but needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sites_home_activity_react, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SitesHomeActivityReactBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Every lookup below sets id before searching, so a break leaves id naming exactly the view
    // that was absent. The return at the end of the block is reached only when all ten lookups
    // succeed.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.empty_page_group;
      AppCompatTextView emptyPageGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyPageGroup == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.offline_banner_container;
      LinearLayout offlineBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (offlineBannerContainer == null) {
        break missingId;
      }

      id = R.id.offline_status_layout;
      View offlineStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (offlineStatusLayout == null) {
        break missingId;
      }
      // The nested bind runs here, before pager and the later views are checked, so it has already
      // run when a later lookup fails.
      OfflineStatusLayoutSitesBinding binding_offlineStatusLayout = OfflineStatusLayoutSitesBinding.bind(offlineStatusLayout);

      // The same pager and sliding_tabs IDs are also used by SitesHomeActivityBinding, which lets
      // either layout expose these two fields with the same types.
      id = R.id.pager;
      UnswipeableViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progress_indicator_main;
      FrameLayout progressIndicatorMain = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicatorMain == null) {
        break missingId;
      }

      id = R.id.site_page_group_tab_layout;
      TabLayout sitePageGroupTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (sitePageGroupTabLayout == null) {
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

      // The cast to ConstraintLayout is not checked, so a root of another type throws
      // ClassCastException at this point.
      return new SitesHomeActivityReactBinding((ConstraintLayout) rootView, barrier, emptyPageGroup,
          fragmentContainer, offlineBannerContainer, binding_offlineStatusLayout, pager,
          progressIndicatorMain, sitePageGroupTabLayout, slidingTabs, toolbar);
    }
    // Only the first missing ID in lookup order is reported. If both toolbar and pager are absent,
    // the message names pager, because it is looked up earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
