/*
 * Gives typed access to the broadcast_message layout. Its LinearLayout root holds a message input,
 * a groups spinner and its label, a lock toggle, a recipients picker container, an attachment
 * container and a scroll container. inflate builds the tree without attaching it, adds it to a
 * parent only when attachToParent is true, and hands the root to bind. bind looks up the seven
 * views in a fixed order and stops at the first absent one, throwing with its resource name, so a
 * binding is returned only when all seven are present.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.DrawableToggleButton;
import com.talsatra.android.widget.FlowLayout;

public final class BroadcastMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout attachmentContainer;

  @NonNull
  public final Spinner groupsSpinner;

  @NonNull
  public final TextView groupsSpinnerLabel;

  @NonNull
  public final EditText inputMessage;

  @NonNull
  public final DrawableToggleButton lockToggle;

  @NonNull
  public final LinearLayout recipientsPickerContainer;

  @NonNull
  public final RelativeLayout scrollContainer;

  private BroadcastMessageBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout attachmentContainer, @NonNull Spinner groupsSpinner,
      @NonNull TextView groupsSpinnerLabel, @NonNull EditText inputMessage,
      @NonNull DrawableToggleButton lockToggle, @NonNull LinearLayout recipientsPickerContainer,
      @NonNull RelativeLayout scrollContainer) {
    this.rootView = rootView;
    this.attachmentContainer = attachmentContainer;
    this.groupsSpinner = groupsSpinner;
    this.groupsSpinnerLabel = groupsSpinnerLabel;
    this.inputMessage = inputMessage;
    this.lockToggle = lockToggle;
    this.recipientsPickerContainer = recipientsPickerContainer;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BroadcastMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BroadcastMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree here; attaching is done below only on request, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.broadcast_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BroadcastMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in this order, so when several views are missing the message names only
      // the first; attachment_container is reported before all the others.
      id = R.id.attachment_container;
      FlowLayout attachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentContainer == null) {
        break missingId;
      }

      id = R.id.groups_spinner;
      Spinner groupsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (groupsSpinner == null) {
        break missingId;
      }

      id = R.id.groups_spinner_label;
      TextView groupsSpinnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (groupsSpinnerLabel == null) {
        break missingId;
      }

      id = R.id.input_message;
      EditText inputMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputMessage == null) {
        break missingId;
      }

      id = R.id.lock_toggle;
      DrawableToggleButton lockToggle = ViewBindings.findChildViewById(rootView, id);
      if (lockToggle == null) {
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

      // A root that is not a LinearLayout fails here with ClassCastException, but only after every
      // lookup has succeeded.
      return new BroadcastMessageBinding((LinearLayout) rootView, attachmentContainer, groupsSpinner,
          groupsSpinnerLabel, inputMessage, lockToggle, recipientsPickerContainer, scrollContainer);
    }
    // If lock_toggle were missing, for example, this gives that id's package-qualified name, and
    // the message is the fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
