/*
 * Inflates or binds the view all layout, whose CardView root is exposed both through getRoot and
 * as viewAllText; bind looks up no children.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.talsatra.android.R;

public final class ViewAllBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, filled by casting the root in bind, so it is a CardView.
   */
  @NonNull
  public final CardView viewAllText;

  private ViewAllBinding(@NonNull CardView rootView, @NonNull CardView viewAllText) {
    this.rootView = rootView;
    this.viewAllText = viewAllText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so bind runs on the layout's own root rather than on the parent,
    // which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.view_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAllBinding bind(@NonNull View rootView) {
    // A cast of null would pass silently, so this check stops a null root before it reaches the
    // NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CardView viewAllText = (CardView) rootView;

    return new ViewAllBinding((CardView) rootView, viewAllText);
  }
}
