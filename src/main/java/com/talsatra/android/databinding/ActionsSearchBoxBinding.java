/*
 * Binds the actions_search_box layout, a LinearLayout containing a search text field and a clear
 * button. bind finds the clear button first, then aliases the root as actionsSearchBox, then finds
 * the text field. The result exposes the root under two names.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class ActionsSearchBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton actionSearchClear;

  @NonNull
  public final LinearLayout actionsSearchBox;

  @NonNull
  public final EditText actionsSearchText;

  private ActionsSearchBoxBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton actionSearchClear, @NonNull LinearLayout actionsSearchBox,
      @NonNull EditText actionsSearchText) {
    this.rootView = rootView;
    this.actionSearchClear = actionSearchClear;
    this.actionsSearchBox = actionsSearchBox;
    this.actionsSearchText = actionsSearchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionsSearchBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionsSearchBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.actions_search_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionsSearchBoxBinding bind(@NonNull View rootView) {

    int id;
    missingId:
    {
      id = R.id.action_search_clear;
      ImageButton actionSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (actionSearchClear == null) {
        break missingId;
      }

      // Placed between the two lookups, so this cast runs only after the clear button is found; a
      // missing clear button is reported even if the root type is also wrong.
      LinearLayout actionsSearchBox = (LinearLayout) rootView;

      id = R.id.actions_search_text;
      // If this lookup fails, id already holds actions_search_text, since the alias step above did
      // not change it.
      EditText actionsSearchText = ViewBindings.findChildViewById(rootView, id);
      if (actionsSearchText == null) {
        break missingId;
      }

      // The root is cast twice, once for the alias and once for rootView, and both refer to the
      // same view.
      return new ActionsSearchBoxBinding((LinearLayout) rootView, actionSearchClear,
          actionsSearchBox, actionsSearchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
