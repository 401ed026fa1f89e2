/*
 * Binds the share_link layout, keeping its LinearLayout root under two names and holding one
 * ImageView child. inflate builds the tree and passes its root to bind. bind casts the root and
 * looks up share_link_image by ID, throwing a NullPointerException with the resource name if that
 * child is absent.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class ShareLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionbarMenuShare;

  @NonNull
  public final ImageView shareLinkImage;

  private ShareLinkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionbarMenuShare, @NonNull ImageView shareLinkImage) {
    this.rootView = rootView;
    this.actionbarMenuShare = actionbarMenuShare;
    this.shareLinkImage = shareLinkImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.share_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareLinkBinding bind(@NonNull View rootView) {
    // The root layout itself is the actionbar_menu_share view.
    LinearLayout actionbarMenuShare = (LinearLayout) rootView;

    // With a single required child, id can only hold share_link_image's ID when the failure path
    // runs.
    int id;
    missingId: {
      id = R.id.share_link_image;
      ImageView shareLinkImage = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkImage == null) {
        break missingId;
      }

      // rootView is passed twice, so getRoot() and actionbarMenuShare return the same object.
      return new ShareLinkBinding((LinearLayout) rootView, actionbarMenuShare, shareLinkImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
