/*
 * Gives typed access to the certificate_layout views: a section label, an icon, a text for adding
 * a certificate, texts for an existing certificate and its date, and an image for removing it.
 * inflate creates the tree detached, adds it to a parent only when attachToParent is true, and
 * passes the root to bind. bind requires all six child views and a ConstraintLayout root, and
 * throws on the first id it cannot resolve.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class CertificateLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addCertificate;

  @NonNull
  public final ImageView certificateIcon;

  @NonNull
  public final TextView existingCertificate;

  @NonNull
  public final TextView existingCertificateDate;

  @NonNull
  public final TextView labelCertificates;

  @NonNull
  public final ImageView removeExistingCertificate;

  private CertificateLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addCertificate, @NonNull ImageView certificateIcon,
      @NonNull TextView existingCertificate, @NonNull TextView existingCertificateDate,
      @NonNull TextView labelCertificates, @NonNull ImageView removeExistingCertificate) {
    this.rootView = rootView;
    this.addCertificate = addCertificate;
    this.certificateIcon = certificateIcon;
    this.existingCertificate = existingCertificate;
    this.existingCertificateDate = existingCertificateDate;
    this.labelCertificates = labelCertificates;
    this.removeExistingCertificate = removeExistingCertificate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CertificateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertificateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView, so callers that ask to attach
    // must pass a parent.
    View root = inflater.inflate(R.layout.certificate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertificateLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Six lookups follow in this order, and the error names only the first missing id; if
      // add_certificate is among several missing views, it is the one reported.
      id = R.id.add_certificate;
      TextView addCertificate = ViewBindings.findChildViewById(rootView, id);
      if (addCertificate == null) {
        break missingId;
      }

      id = R.id.certificate_icon;
      ImageView certificateIcon = ViewBindings.findChildViewById(rootView, id);
      if (certificateIcon == null) {
        break missingId;
      }

      id = R.id.existing_certificate;
      TextView existingCertificate = ViewBindings.findChildViewById(rootView, id);
      if (existingCertificate == null) {
        break missingId;
      }

      id = R.id.existing_certificate_date;
      TextView existingCertificateDate = ViewBindings.findChildViewById(rootView, id);
      if (existingCertificateDate == null) {
        break missingId;
      }

      id = R.id.label_certificates;
      TextView labelCertificates = ViewBindings.findChildViewById(rootView, id);
      if (labelCertificates == null) {
        break missingId;
      }

      id = R.id.remove_existing_certificate;
      ImageView removeExistingCertificate = ViewBindings.findChildViewById(rootView, id);
      if (removeExistingCertificate == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a wrong root type is reported only when all six views
      // exist.
      return new CertificateLayoutBinding((ConstraintLayout) rootView, addCertificate,
          certificateIcon, existingCertificate, existingCertificateDate, labelCertificates,
          removeExistingCertificate);
    }
    // The resource name makes the message show a readable id instead of the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
