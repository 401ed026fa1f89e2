/*
 * Binds the my_account layout, a RelativeLayout root holding a button bar and a title TextView. It
 * also holds an avatar section with a CircularImageView and a username label, plus username and
 * password EditText fields with their containers. inflate inflates without attaching, optionally
 * adds the root to parent, then calls bind. bind looks up all nine children by ID in a fixed order
 * and stops at the first missing one, throwing a NullPointerException that names it. A
 * MyAccountBinding is therefore only ever built with every field non-null.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.CircularImageView;

public final class MyAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final CircularImageView kioskAvatar;

  @NonNull
  public final LinearLayout kioskAvatarContainer;

  @NonNull
  public final TextView kioskAvatarUsername;

  @NonNull
  public final EditText kioskPassword;

  @NonNull
  public final LinearLayout kioskPasswordContainer;

  @NonNull
  public final TextView kioskResumeTitle;

  @NonNull
  public final LinearLayout kioskUsernameContainer;

  @NonNull
  public final EditText kioskUsernameEdit;

  private MyAccountBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout buttonBar,
      @NonNull CircularImageView kioskAvatar, @NonNull LinearLayout kioskAvatarContainer,
      @NonNull TextView kioskAvatarUsername, @NonNull EditText kioskPassword,
      @NonNull LinearLayout kioskPasswordContainer, @NonNull TextView kioskResumeTitle,
      @NonNull LinearLayout kioskUsernameContainer, @NonNull EditText kioskUsernameEdit) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.kioskAvatar = kioskAvatar;
    this.kioskAvatarContainer = kioskAvatarContainer;
    this.kioskAvatarUsername = kioskAvatarUsername;
    this.kioskPassword = kioskPassword;
    this.kioskPasswordContainer = kioskPasswordContainer;
    this.kioskResumeTitle = kioskResumeTitle;
    this.kioskUsernameContainer = kioskUsernameContainer;
    this.kioskUsernameEdit = kioskUsernameEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the new root. When parent is given, it only shapes
    // the layout params.
    View root = inflater.inflate(R.layout.my_account, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAccountBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the exception below.
    int id;
    missingId: {
      // Lookups run in the order of the constructor's parameters. The first child found missing
      // ends the block, so later ones are never searched.
      id = R.id.button_bar;
      LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      // For example, a layout lacking both kiosk_avatar and kiosk_password fails here, and the
      // message names kiosk_avatar only.
      id = R.id.kiosk_avatar;
      CircularImageView kioskAvatar = ViewBindings.findChildViewById(rootView, id);
      if (kioskAvatar == null) {
        break missingId;
      }

      id = R.id.kiosk_avatar_container;
      LinearLayout kioskAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (kioskAvatarContainer == null) {
        break missingId;
      }

      id = R.id.kiosk_avatar_username;
      TextView kioskAvatarUsername = ViewBindings.findChildViewById(rootView, id);
      if (kioskAvatarUsername == null) {
        break missingId;
      }

      id = R.id.kiosk_password;
      EditText kioskPassword = ViewBindings.findChildViewById(rootView, id);
      if (kioskPassword == null) {
        break missingId;
      }

      id = R.id.kiosk_password_container;
      LinearLayout kioskPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (kioskPasswordContainer == null) {
        break missingId;
      }

      id = R.id.kiosk_resume_title;
      TextView kioskResumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (kioskResumeTitle == null) {
        break missingId;
      }

      id = R.id.kiosk_username_container;
      LinearLayout kioskUsernameContainer = ViewBindings.findChildViewById(rootView, id);
      if (kioskUsernameContainer == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all nine children exist.
      id = R.id.kiosk_username_edit;
      EditText kioskUsernameEdit = ViewBindings.findChildViewById(rootView, id);
      if (kioskUsernameEdit == null) {
        break missingId;
      }

      // Casts the root. A my_account layout whose root is not a RelativeLayout throws
      // ClassCastException here, after all lookups have passed.
      return new MyAccountBinding((RelativeLayout) rootView, buttonBar, kioskAvatar,
          kioskAvatarContainer, kioskAvatarUsername, kioskPassword, kioskPasswordContainer,
          kioskResumeTitle, kioskUsernameContainer, kioskUsernameEdit);
    }
    // Only reachable via break, so id is the ID of the first missing child, and getResourceName
    // gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
