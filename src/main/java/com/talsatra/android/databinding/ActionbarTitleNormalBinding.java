/*
 * Binds the actionbar_title_normal layout, whose root is itself the single TextView, so bind needs
 * no child lookups and cannot fail for a missing id.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talsatra.android.R;

public final class ActionbarTitleNormalBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView actionbarTitle;

  private ActionbarTitleNormalBinding(@NonNull TextView rootView,
      @NonNull TextView actionbarTitle) {
    this.rootView = rootView;
    this.actionbarTitle = actionbarTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarTitleNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarTitleNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.actionbar_title_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarTitleNormalBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this check is what rejects a null root, failing
    // here with the parameter name rather than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // actionbarTitle and rootView are the same object, and a root that is not a TextView throws
    // ClassCastException here.
    TextView actionbarTitle = (TextView) rootView;

    return new ActionbarTitleNormalBinding((TextView) rootView, actionbarTitle);
  }
}
