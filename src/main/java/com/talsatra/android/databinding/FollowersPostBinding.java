/*
 * Holds references to the compose view for a post to followers: a LinearLayout root with an
 * attachment flow container, a message input, a participants picker container and a scroll
 * container. inflate builds the followers_post tree, optionally adds it to a parent and passes it
 * to bind. bind finds the four children by ID in a fixed order and throws an exception naming the
 * first missing ID. A holder is built only when every lookup succeeds and the root is a
 * LinearLayout.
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

public final class FollowersPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * FlowLayout is the app's own widget class; the view found for this ID must be of that type or
   * the lookup assignment throws ClassCastException.
   */
  @NonNull
  public final FlowLayout attachmentContainer;

  @NonNull
  public final EditText inputMessage;

  @NonNull
  public final LinearLayout participantsPickerContainer;

  @NonNull
  public final RelativeLayout scrollContainer;

  private FollowersPostBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout attachmentContainer, @NonNull EditText inputMessage,
      @NonNull LinearLayout participantsPickerContainer,
      @NonNull RelativeLayout scrollContainer) {
    this.rootView = rootView;
    this.attachmentContainer = attachmentContainer;
    this.inputMessage = inputMessage;
    this.participantsPickerContainer = participantsPickerContainer;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowersPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes are not applied until the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowersPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and returning the parent; attachment, if requested,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.followers_post, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowersPostBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    // Lookups run in the order attachment, input, picker, scroll; when several views are absent,
    // only the first in that order is reported.
    missingId: {
      id = R.id.attachment_container;
      FlowLayout attachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentContainer == null) {
        break missingId;
      }

      id = R.id.input_message;
      EditText inputMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputMessage == null) {
        break missingId;
      }

      id = R.id.participants_picker_container;
      LinearLayout participantsPickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (participantsPickerContainer == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      RelativeLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      // The root cast needs the layout's root element to be a LinearLayout; otherwise
      // ClassCastException is thrown here.
      return new FollowersPostBinding((LinearLayout) rootView, attachmentContainer, inputMessage,
          participantsPickerContainer, scrollContainer);
    }
    // The ID left in id becomes a name such as "package:id/scroll_container" in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
