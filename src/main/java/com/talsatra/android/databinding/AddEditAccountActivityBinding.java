/*
 * Holds typed references to the views of the add_edit_account_activity layout: a FrameLayout root,
 * a fragment container inside it, and a progress bar. Callers get an instance from inflate, which
 * builds the view tree and hands it to bind, or by calling bind on a tree that already exists.
 * bind looks up each required view and fails at once if one is absent, so every field of a
 * returned binding is non-null.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.ProgressBar;

public final class AddEditAccountActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout addEditAccountFragmentContainer;

  @NonNull
  public final ProgressBar progressBar;

  private AddEditAccountActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout addEditAccountFragmentContainer, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.addEditAccountFragmentContainer = addEditAccountFragmentContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddEditAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new tree is detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddEditAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the tree; attaching is done below only on
    // request. A true attachToParent therefore needs a non-null parent, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.add_edit_account_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddEditAccountActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.add_edit_account_fragment_container;
      FrameLayout addEditAccountFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (addEditAccountFragmentContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new AddEditAccountActivityBinding((FrameLayout) rootView,
          addEditAccountFragmentContainer, progressBar);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
