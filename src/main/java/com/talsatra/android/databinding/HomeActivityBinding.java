/*
 * Binds the home_activity layout, a ConstraintLayout root holding a toolbar, tab host parts, a
 * swipe-to-refresh area, two ConstraintLayout groups and an included offline status block. bind
 * resolves every child in a fixed order and passes them all to the private constructor, so once an
 * instance exists each field is non-null. The included block is stored as its own nested binding,
 * built from the view found under its ID, not as a plain view. The three tab-host children use
 * framework IDs from android.R while the rest use the app's R.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.ProgressBar;

public final class HomeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorIcon;

  /**
   * A ConstraintLayout Group; changing its visibility applies to every view it references, so one
   * call shows or hides that whole set of views.
   */
  @NonNull
  public final Group homeLoadingView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final LinearLayout offlineBannerContainer;

  /**
   * Holds a nested binding rather than a view; the included view itself is reachable through this
   * field's getRoot.
   */
  @NonNull
  public final OfflineStatusLayoutBinding offlineStatusLayout;

  /**
   * The app's own ProgressBar widget class, not android.widget.ProgressBar; a framework
   * ProgressBar under progress_view would fail the cast on assignment.
   */
  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final TextView startPageErrorText;

  @NonNull
  public final Group startPageErrorView;

  @NonNull
  public final TextView startPageLinkView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FrameLayout tabPlaceholderView;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final RelativeLayout tabwidget;

  @NonNull
  public final Toolbar toolbar;

  private HomeActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorIcon,
      @NonNull Group homeLoadingView, @NonNull ImageView logoView,
      @NonNull LinearLayout offlineBannerContainer,
      @NonNull OfflineStatusLayoutBinding offlineStatusLayout, @NonNull ProgressBar progressView,
      @NonNull TextView startPageErrorText, @NonNull Group startPageErrorView,
      @NonNull TextView startPageLinkView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull FrameLayout tabPlaceholderView, @NonNull FrameLayout tabcontent,
      @NonNull TabHost tabhost, @NonNull TabWidget tabs, @NonNull RelativeLayout tabwidget,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
    this.homeLoadingView = homeLoadingView;
    this.logoView = logoView;
    this.offlineBannerContainer = offlineBannerContainer;
    this.offlineStatusLayout = offlineStatusLayout;
    this.progressView = progressView;
    this.startPageErrorText = startPageErrorText;
    this.startPageErrorView = startPageErrorView;
    this.startPageLinkView = startPageLinkView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabPlaceholderView = tabPlaceholderView;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
    this.tabwidget = tabwidget;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so parent only supplies layout params, then attaches manually when
   * asked; a true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the ID of the first one missing.
    int id;
    missingId: {
      TextView errorIcon = ViewBindings.findChildViewById(rootView, R.id.error_icon);
      if (errorIcon == null) {
        id = R.id.error_icon;
        break missingId;
      }
      Group homeLoadingView = ViewBindings.findChildViewById(rootView, R.id.home_loading_view);
      if (homeLoadingView == null) {
        id = R.id.home_loading_view;
        break missingId;
      }
      ImageView logoView = ViewBindings.findChildViewById(rootView, R.id.logo_view);
      if (logoView == null) {
        id = R.id.logo_view;
        break missingId;
      }
      LinearLayout offlineBannerContainer = ViewBindings.findChildViewById(rootView, R.id.offline_banner_container);
      if (offlineBannerContainer == null) {
        id = R.id.offline_banner_container;
        break missingId;
      }
      // Found as a plain View because only the nested bind below needs it; that call runs its own
      // child checks and may throw before any later child here is looked up.
      View offlineStatusLayout = ViewBindings.findChildViewById(rootView, R.id.offline_status_layout);
      if (offlineStatusLayout == null) {
        id = R.id.offline_status_layout;
        break missingId;
      }
      OfflineStatusLayoutBinding binding_offlineStatusLayout = OfflineStatusLayoutBinding.bind(offlineStatusLayout);
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, R.id.progress_view);
      if (progressView == null) {
        id = R.id.progress_view;
        break missingId;
      }
      TextView startPageErrorText = ViewBindings.findChildViewById(rootView, R.id.start_page_error_text);
      if (startPageErrorText == null) {
        id = R.id.start_page_error_text;
        break missingId;
      }
      Group startPageErrorView = ViewBindings.findChildViewById(rootView, R.id.start_page_error_view);
      if (startPageErrorView == null) {
        id = R.id.start_page_error_view;
        break missingId;
      }
      TextView startPageLinkView = ViewBindings.findChildViewById(rootView, R.id.start_page_link_view);
      if (startPageLinkView == null) {
        id = R.id.start_page_link_view;
        break missingId;
      }
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh_layout);
      if (swipeRefreshLayout == null) {
        id = R.id.swipe_refresh_layout;
        break missingId;
      }
      FrameLayout tabPlaceholderView = ViewBindings.findChildViewById(rootView, R.id.tab_placeholder_view);
      if (tabPlaceholderView == null) {
        id = R.id.tab_placeholder_view;
        break missingId;
      }
      // tabcontent, tabhost and tabs use framework IDs: TabHost.setup finds its TabWidget and
      // content FrameLayout through android.R.id.tabs and android.R.id.tabcontent, so the layout
      // must keep these IDs. A missing one is reported under the android package, not the app's.
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, android.R.id.tabcontent);
      if (tabcontent == null) {
        id = android.R.id.tabcontent;
        break missingId;
      }
      TabHost tabhost = ViewBindings.findChildViewById(rootView, android.R.id.tabhost);
      if (tabhost == null) {
        id = android.R.id.tabhost;
        break missingId;
      }
      TabWidget tabs = ViewBindings.findChildViewById(rootView, android.R.id.tabs);
      if (tabs == null) {
        id = android.R.id.tabs;
        break missingId;
      }
      RelativeLayout tabwidget = ViewBindings.findChildViewById(rootView, R.id.tabwidget);
      if (tabwidget == null) {
        id = R.id.tabwidget;
        break missingId;
      }
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }
      // Arguments must follow the constructor's parameter order exactly; several share a type (two
      // Groups, two FrameLayouts, four TextViews), so a swap would still compile but put the wrong
      // view in a field.
      return new HomeActivityBinding((ConstraintLayout) rootView, errorIcon, homeLoadingView, logoView, offlineBannerContainer, binding_offlineStatusLayout, progressView, startPageErrorText, startPageErrorView, startPageLinkView, swipeRefreshLayout, tabPlaceholderView, tabcontent, tabhost, tabs, tabwidget, toolbar);
    }
    // Reached only through a break, after id holds the first missing child; getResourceName turns
    // that ID into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
