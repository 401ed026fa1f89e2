/*
 * Binds a progress text field and a ProgressBar from the app's widget package, not the platform
 * class, whose views are inflated straight into a parent the caller supplies. inflate attaches
 * them to that parent and binds the parent itself as root. bind finds the text first and the bar
 * second, and throws on the first missing one.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.ProgressBar;

public final class ProgressbarViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView progressTextfield;

  @NonNull
  public final ProgressBar progressbarView;

  private ProgressbarViewBinding(@NonNull View rootView, @NonNull TextView progressTextfield,
      @NonNull ProgressBar progressbarView) {
    this.rootView = rootView;
    this.progressTextfield = progressTextfield;
    this.progressbarView = progressbarView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it receives the views and then serves as the root that bind
    // searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.progressbar_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ProgressbarViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.progress_textfield;
      TextView progressTextfield = ViewBindings.findChildViewById(rootView, id);
      if (progressTextfield == null) {
        break missingId;
      }

      id = R.id.progressbar_view;
      ProgressBar progressbarView = ViewBindings.findChildViewById(rootView, id);
      if (progressbarView == null) {
        break missingId;
      }

      return new ProgressbarViewBinding(rootView, progressTextfield, progressbarView);
    }
    // id is the last one assigned, so a missing bar reports progressbar_view and a missing text
    // reports progress_textfield.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
