/*
 * Gives typed access to the license_dialog layout: a FrameLayout root containing one RecyclerView.
 * The one-argument inflate calls the three-argument one with a null parent and no attachment. That
 * overload inflates detached, adds the view to parent when asked, then runs bind to resolve the
 * RecyclerView.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class LicenseDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView licenseRecycler;

  private LicenseDialogBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView licenseRecycler) {
    this.rootView = rootView;
    this.licenseRecycler = licenseRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LicenseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LicenseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.license_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicenseDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.license_recycler;
      RecyclerView licenseRecycler = ViewBindings.findChildViewById(rootView, id);
      if (licenseRecycler == null) {
        break missingId;
      }

      return new LicenseDialogBinding((FrameLayout) rootView, licenseRecycler);
    }
    // Reached only by a break, when the RecyclerView lookup returned null. getResourceName turns
    // the int ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
