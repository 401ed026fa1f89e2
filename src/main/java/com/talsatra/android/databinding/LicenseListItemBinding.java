/*
 * Binds the license_list_item layout, a LinearLayout holding three TextViews for a license's
 * title, publisher and text. bind resolves them in the order publisher, text, title and stops at
 * the first one missing. The constructor stores the results in public final fields, so callers can
 * set them without repeated lookups.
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

public final class LicenseListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView licensePublisher;

  @NonNull
  public final TextView licenseText;

  @NonNull
  public final TextView licenseTitle;

  private LicenseListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView licensePublisher, @NonNull TextView licenseText,
      @NonNull TextView licenseTitle) {
    this.rootView = rootView;
    this.licensePublisher = licensePublisher;
    this.licenseText = licenseText;
    this.licenseTitle = licenseTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LicenseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LicenseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.license_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicenseListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single failure exit. Each null lookup breaks out with id still set
    // to the ID just searched: if license_text is missing, id equals R.id.license_text and the
    // exception names that resource.
    missingId: {
      id = R.id.license_publisher;
      TextView licensePublisher = ViewBindings.findChildViewById(rootView, id);
      if (licensePublisher == null) {
        break missingId;
      }

      id = R.id.license_text;
      TextView licenseText = ViewBindings.findChildViewById(rootView, id);
      if (licenseText == null) {
        break missingId;
      }

      id = R.id.license_title;
      TextView licenseTitle = ViewBindings.findChildViewById(rootView, id);
      if (licenseTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type fails with
      // ClassCastException even when all three children were found.
      return new LicenseListItemBinding((LinearLayout) rootView, licensePublisher, licenseText,
          licenseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
