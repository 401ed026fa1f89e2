/*
 * Wraps the inline_delete_icon layout, whose root is itself an ImageView, in a ViewBinding holder.
 * inflate loads the layout and hands the result to bind, which only checks for null and casts the
 * root.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talsatra.android.R;

public final class InlineDeleteIconBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private InlineDeleteIconBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineDeleteIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineDeleteIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so attaching happens only in the addView call below.
    // When attachToParent is true, parent must be non-null, or that call throws.
    View root = inflater.inflate(R.layout.inline_delete_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineDeleteIconBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new InlineDeleteIconBinding((ImageView) rootView);
  }
}
