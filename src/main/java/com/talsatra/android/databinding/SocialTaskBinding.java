/*
 * Wraps the social task form layout: a LinearLayout root with the message input, the attachment
 * FlowLayout, two picker containers and a RelativeLayout exposed as typed fields. The inflate
 * methods load R.layout.social_task and call bind, which looks up the five children in a fixed
 * order. The first one it cannot find ends the lookup with a NullPointerException naming that ID.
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

public final class SocialTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FlowLayout from the app's widget package; bind fails unless the view under
   * R.id.attachment_container is found.
   */
  @NonNull
  public final FlowLayout attachmentContainer;

  @NonNull
  public final EditText inputMessage;

  /**
   * The participant and recipient picker containers are separate required LinearLayouts; the
   * layout must contain both, or bind throws.
   */
  @NonNull
  public final LinearLayout participantsPickerContainer;

  @NonNull
  public final LinearLayout recipientsPickerContainer;

  @NonNull
  public final RelativeLayout scrollContainer;

  private SocialTaskBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout attachmentContainer, @NonNull EditText inputMessage,
      @NonNull LinearLayout participantsPickerContainer,
      @NonNull LinearLayout recipientsPickerContainer, @NonNull RelativeLayout scrollContainer) {
    this.rootView = rootView;
    this.attachmentContainer = attachmentContainer;
    this.inputMessage = inputMessage;
    this.participantsPickerContainer = participantsPickerContainer;
    this.recipientsPickerContainer = recipientsPickerContainer;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself, so the returned binding always wraps the new root.
    // Attaching, when asked for, is a separate addView that requires a non-null parent.
    View root = inflater.inflate(R.layout.social_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The order attachment_container, input_message, participants_picker_container,
    // recipients_picker_container, scroll_container sets which ID is reported: for instance, if
    // both pickers are absent, only participants_picker_container appears in the message.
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

      id = R.id.recipients_picker_container;
      LinearLayout recipientsPickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (recipientsPickerContainer == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      RelativeLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The unchecked cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new SocialTaskBinding((LinearLayout) rootView, attachmentContainer, inputMessage,
          participantsPickerContainer, recipientsPickerContainer, scrollContainer);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
