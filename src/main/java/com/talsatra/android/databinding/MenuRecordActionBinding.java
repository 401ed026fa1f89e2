/*
 * Binds the menu_record_action layout. Its RelativeLayout root is exposed both as rootView and as
 * actionbarRecordAction, and a TextView child is found by ID. inflate inflates without attaching,
 * optionally adds the view to parent, and calls bind. bind throws a NullPointerException naming
 * the ID if the TextView is absent.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class MenuRecordActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionbarRecordAction;

  @NonNull
  public final TextView actionbarRecordActionView;

  private MenuRecordActionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionbarRecordAction,
      @NonNull TextView actionbarRecordActionView) {
    this.rootView = rootView;
    this.actionbarRecordAction = actionbarRecordAction;
    this.actionbarRecordActionView = actionbarRecordActionView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuRecordActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuRecordActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated root; passing true would hand parent
    // to bind instead.
    View root = inflater.inflate(R.layout.menu_record_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuRecordActionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the exception below.
    int id;
    missingId: {
      // The root is cast rather than searched for, because the child lookup below only covers
      // descendants. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout actionbarRecordAction = (RelativeLayout) rootView;

      id = R.id.actionbar_record_action_view;
      TextView actionbarRecordActionView = ViewBindings.findChildViewById(rootView, id);
      if (actionbarRecordActionView == null) {
        break missingId;
      }

      return new MenuRecordActionBinding((RelativeLayout) rootView, actionbarRecordAction,
          actionbarRecordActionView);
    }
    // Only the TextView lookup can break out, so id always holds its ID here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
