/*
 * Binds the add_comment layout: a LinearLayout root with a comment text field, the app's
 * FlowLayout for attachments and a RelativeLayout scroll container. Both inflate overloads feed
 * bind, which finds the three children in order and throws with the resource name of the first
 * absent one.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.FlowLayout;

public final class AddCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout attachmentContainer;

  @NonNull
  public final EditText inputComment;

  @NonNull
  public final RelativeLayout scrollContainer;

  private AddCommentBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout attachmentContainer, @NonNull EditText inputComment,
      @NonNull RelativeLayout scrollContainer) {
    this.rootView = rootView;
    this.attachmentContainer = attachmentContainer;
    this.inputComment = inputComment;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_comment, parent, false);
    // When attachToParent is true the view is appended to parent's children through addView, so
    // parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCommentBinding bind(@NonNull View rootView) {

    int id;
    missingId:
    {
      id = R.id.attachment_container;
      // FlowLayout is the app's own widget class, so a view with this id declared as any other
      // class fails the implicit cast from the generic lookup.
      FlowLayout attachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentContainer == null) {
        break missingId;
      }

      id = R.id.input_comment;
      EditText inputComment = ViewBindings.findChildViewById(rootView, id);
      if (inputComment == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      RelativeLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      // The LinearLayout cast is applied to the root only here, and none of the public fields
      // alias the root.
      return new AddCommentBinding((LinearLayout) rootView, attachmentContainer, inputComment,
          scrollContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
