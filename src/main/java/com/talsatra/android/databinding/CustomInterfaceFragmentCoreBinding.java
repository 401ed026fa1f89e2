/*
 * Binds a layout that is inflated straight into a caller's parent, so the binding's root is that
 * parent rather than a view of the layout itself. inflate requires a non-null parent, inflates
 * into it, then binds the parent. bind then looks up eleven required children by id and throws
 * with the resource name of the first one missing. Two of those children are project widgets from
 * the widget package (ProgressBar and NonFocusingScrollView); the rest are platform views plus a
 * SwipeRefreshLayout.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.NonFocusingScrollView;
import com.talsatra.android.widget.ProgressBar;

public final class CustomInterfaceFragmentCoreBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent the caller passed in, whose concrete type
   * this binding does not fix.
   */
  @NonNull
  private final View rootView;

  /**
   * This is the project's ProgressBar from the widget package, not android.widget.ProgressBar.
   */
  @NonNull
  public final ProgressBar contentLoadingView;

  @NonNull
  public final LinearLayout fieldContainer;

  @NonNull
  public final LinearLayout fieldContainerWrapper;

  @NonNull
  public final NonFocusingScrollView fieldScrollview;

  @NonNull
  public final ImageView hazard;

  @NonNull
  public final RelativeLayout listFragmentError;

  @NonNull
  public final TextView listFragmentErrorMessage;

  @NonNull
  public final TextView listFragmentErrorTitle;

  @NonNull
  public final LinearLayout locationBanner;

  @NonNull
  public final TextView locationBannerText;

  @NonNull
  public final SwipeRefreshLayout sailSwipeRefreshLayout;

  private CustomInterfaceFragmentCoreBinding(@NonNull View rootView,
      @NonNull ProgressBar contentLoadingView, @NonNull LinearLayout fieldContainer,
      @NonNull LinearLayout fieldContainerWrapper, @NonNull NonFocusingScrollView fieldScrollview,
      @NonNull ImageView hazard, @NonNull RelativeLayout listFragmentError,
      @NonNull TextView listFragmentErrorMessage, @NonNull TextView listFragmentErrorTitle,
      @NonNull LinearLayout locationBanner, @NonNull TextView locationBannerText,
      @NonNull SwipeRefreshLayout sailSwipeRefreshLayout) {
    this.rootView = rootView;
    this.contentLoadingView = contentLoadingView;
    this.fieldContainer = fieldContainer;
    this.fieldContainerWrapper = fieldContainerWrapper;
    this.fieldScrollview = fieldScrollview;
    this.hazard = hazard;
    this.listFragmentError = listFragmentError;
    this.listFragmentErrorMessage = listFragmentErrorMessage;
    this.listFragmentErrorTitle = listFragmentErrorTitle;
    this.locationBanner = locationBanner;
    this.locationBannerText = locationBannerText;
    this.sailSwipeRefreshLayout = sailSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, this one has no overload without a parent and no attach flag. The
   * inflated layout is always attached to the given parent.
   */
  @NonNull
  public static CustomInterfaceFragmentCoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check throws NullPointerException with the message "parent" before the
    // inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is not used
    // because the lookups run on parent directly.
    inflater.inflate(R.layout.custom_interface_fragment_core, parent);
    // Binding the parent means the lookups search the parent's children. Those now include the
    // inflated views as well as anything the parent already held.
    return bind(parent);
  }

  @NonNull
  public static CustomInterfaceFragmentCoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // The lookups run in field order, so id ends at whichever one fails first. For example, if
    // location_banner is absent, the eight earlier lookups have succeeded, the ninth breaks out,
    // and R.id.location_banner is the name reported.
    missingId: {
      id = R.id.content_loading_view;
      ProgressBar contentLoadingView = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingView == null) {
        break missingId;
      }

      id = R.id.field_container;
      LinearLayout fieldContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fieldContainer == null) {
        break missingId;
      }

      id = R.id.field_container_wrapper;
      LinearLayout fieldContainerWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fieldContainerWrapper == null) {
        break missingId;
      }

      id = R.id.field_scrollview;
      // The cast requires the project scroll view type. A plain ScrollView under this id would
      // throw ClassCastException.
      NonFocusingScrollView fieldScrollview = (NonFocusingScrollView) ViewBindings.findChildViewById(rootView, id);
      if (fieldScrollview == null) {
        break missingId;
      }

      id = R.id.hazard;
      ImageView hazard = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hazard == null) {
        break missingId;
      }

      id = R.id.list_fragment_error;
      RelativeLayout listFragmentError = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (listFragmentError == null) {
        break missingId;
      }

      id = R.id.list_fragment_error_message;
      TextView listFragmentErrorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listFragmentErrorMessage == null) {
        break missingId;
      }

      id = R.id.list_fragment_error_title;
      TextView listFragmentErrorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listFragmentErrorTitle == null) {
        break missingId;
      }

      id = R.id.location_banner;
      LinearLayout locationBanner = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationBanner == null) {
        break missingId;
      }

      id = R.id.location_banner_text;
      TextView locationBannerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationBannerText == null) {
        break missingId;
      }

      id = R.id.sail_swipe_refresh_layout;
      SwipeRefreshLayout sailSwipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (sailSwipeRefreshLayout == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any parent type works as the root here.
      return new CustomInterfaceFragmentCoreBinding(rootView, contentLoadingView, fieldContainer,
          fieldContainerWrapper, fieldScrollview, hazard, listFragmentError,
          listFragmentErrorMessage, listFragmentErrorTitle, locationBanner, locationBannerText,
          sailSwipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
