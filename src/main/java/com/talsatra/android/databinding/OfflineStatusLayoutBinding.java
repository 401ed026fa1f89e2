/*
 * Binds the offline_status_layout layout, a LinearLayout root holding one required image. inflate
 * builds the tree and passes the root to bind. bind looks up the image by ID, casts the root and
 * returns a holder. If the image is absent, bind throws a NullPointerException naming its
 * resource.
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

/**
 * Class to allow binding of offline_status_layout
 */
public final class OfflineStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView offlineStatusImage;

  @NonNull
  public final LinearLayout offlineStatusLayout;

  private OfflineStatusLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView offlineStatusImage, @NonNull LinearLayout offlineStatusLayout) {
    this.rootView = rootView;
    this.offlineStatusImage = offlineStatusImage;
    this.offlineStatusLayout = offlineStatusLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for resolving layout parameters; attaching is done by hand below, so
    // inflate returns the layout's own root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.offline_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineStatusLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.offline_status_image;
      // findChildViewById searches below the root, and null means the tree has no view with this
      // ID.
      ImageView offlineStatusImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (offlineStatusImage == null) {
        break missingId;
      }

      // The root doubles as offlineStatusLayout, so that field and getRoot() are the same
      // LinearLayout.
      LinearLayout offlineStatusLayout = (LinearLayout) rootView;

      return new OfflineStatusLayoutBinding((LinearLayout) rootView, offlineStatusImage,
          offlineStatusLayout);
    }
    // id holds offline_status_image here, the only ID this method looks up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
