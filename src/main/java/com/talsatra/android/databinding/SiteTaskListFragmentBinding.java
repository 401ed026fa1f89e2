/*
 * Wraps the site task list screen's view tree so callers reach its child views and the nested
 * offline banner binding through typed final fields instead of repeated ID lookups. Either inflate
 * method loads R.layout.site_task_list_fragment and hands the root to bind. bind looks up each
 * required view in a fixed order and throws on the first one it cannot find. The root itself is a
 * SwipeRefreshLayout, returned by getRoot and also exposed as the swipeRefreshLayout field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.ProgressBar;

public final class SiteTaskListFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind sets it to the same object that the public
   * swipeRefreshLayout field holds.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView carousel;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ConstraintLayout filterOptions;

  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final ProgressBar loadMoreProgressBar;

  @NonNull
  public final ImageView navExpand;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A binding rather than a view: bind wraps the view found under R.id.sites_offline_banner with
   * OfflineBannerBinding.bind, and that view's own children are reached through this object.
   */
  @NonNull
  public final OfflineBannerBinding sitesOfflineBanner;

  /**
   * Same instance as rootView, because bind gets it by casting the root rather than by an ID
   * lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView taskList;

  /**
   * Private, so instances come only from bind, which passes an argument only after its lookup
   * returned non-null; the constructor just stores references.
   */
  private SiteTaskListFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageView carousel, @NonNull View divider, @NonNull TextView emptyView,
      @NonNull ConstraintLayout filterOptions, @NonNull TextView filterTitle,
      @NonNull ProgressBar loadMoreProgressBar, @NonNull ImageView navExpand,
      @NonNull ProgressBar progressBar, @NonNull OfflineBannerBinding sitesOfflineBanner,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView taskList) {
    this.rootView = rootView;
    this.carousel = carousel;
    this.divider = divider;
    this.emptyView = emptyView;
    this.filterOptions = filterOptions;
    this.filterTitle = filterTitle;
    this.loadMoreProgressBar = loadMoreProgressBar;
    this.navExpand = navExpand;
    this.progressBar = progressBar;
    this.sitesOfflineBanner = sitesOfflineBanner;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.taskList = taskList;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiteTaskListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so the root's own
    // layout attributes are not applied until the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiteTaskListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToRoot false, so it returns the inflated root
    // rather than the parent, and parent only supplies layout parameters. Attaching is done by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.site_task_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiteTaskListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labeled block is the single failure exit. Any null lookup breaks out with id still
    // holding the ID that failed, and the return inside is reached only when every lookup
    // succeeded.
    missingId: {
      id = R.id.carousel;
      ImageView carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.filter_options;
      ConstraintLayout filterOptions = ViewBindings.findChildViewById(rootView, id);
      if (filterOptions == null) {
        break missingId;
      }

      id = R.id.filter_title;
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.load_more_progress_bar;
      ProgressBar loadMoreProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreProgressBar == null) {
        break missingId;
      }

      id = R.id.nav_expand;
      ImageView navExpand = ViewBindings.findChildViewById(rootView, id);
      if (navExpand == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sites_offline_banner;
      View sitesOfflineBanner = ViewBindings.findChildViewById(rootView, id);
      if (sitesOfflineBanner == null) {
        break missingId;
      }
      // The banner is bound right after its own lookup and before task_list is looked up, so this
      // runs even when task_list later turns out to be missing.
      OfflineBannerBinding binding_sitesOfflineBanner = OfflineBannerBinding.bind(sitesOfflineBanner);

      // If the root is not a SwipeRefreshLayout, this cast fails with ClassCastException rather
      // than the missing-view exception below.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.task_list;
      RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      return new SiteTaskListFragmentBinding((SwipeRefreshLayout) rootView, carousel, divider,
          emptyView, filterOptions, filterTitle, loadMoreProgressBar, navExpand, progressBar,
          binding_sitesOfflineBanner, swipeRefreshLayout, taskList);
    }
    // The name reported is that of the first ID that failed in lookup order. For example, if
    // carousel is present but divider is absent, id equals R.id.divider and the message ends with
    // a name such as id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
