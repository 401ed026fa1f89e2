/*
 * Inflates or binds a layout whose root is a single TextView, exposed both through getRoot and as
 * filterName, which hold the same object.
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

public final class TempoFilterHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView filterName;

  private TempoFilterHeaderLayoutBinding(@NonNull TextView rootView, @NonNull TextView filterName) {
    this.rootView = rootView;
    this.filterName = filterName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TempoFilterHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TempoFilterHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated TextView gets layout params suited to it;
    // attachToParent true adds it afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.tempo_filter_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TempoFilterHeaderLayoutBinding bind(@NonNull View rootView) {
    // bind has no child lookup that could fail, so this check is what stops a null root; a cast of
    // null would succeed and land in NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView filterName = (TextView) rootView;

    return new TempoFilterHeaderLayoutBinding((TextView) rootView, filterName);
  }
}
