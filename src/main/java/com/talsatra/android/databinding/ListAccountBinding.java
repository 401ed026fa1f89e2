/*
 * Gives typed access to the views of the list_account layout: an avatar flipper, a username, a
 * server label, a pending actions count, a selected icon and a menu button. inflate builds the
 * view tree detached, adds it to a parent if asked and passes it to bind. bind walks the required
 * IDs in a fixed order. It either returns a binding holding every view or throws, naming the first
 * missing ID. The root LinearLayout is exposed twice, through getRoot and as accountContainer.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.CircularImageLoaderFlipper;
import com.talsatra.android.widget.TypefaceTextView;

public final class ListAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageLoaderFlipper accountAvatar;

  /**
   * Refers to the same LinearLayout as rootView; it is not a child found by lookup.
   */
  @NonNull
  public final LinearLayout accountContainer;

  @NonNull
  public final ImageView accountMenuButton;

  @NonNull
  public final ImageView accountSelectedIcon;

  @NonNull
  public final TextView accountServer;

  @NonNull
  public final TypefaceTextView accountUsername;

  @NonNull
  public final TextView pendingActionsCount;

  private ListAccountBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImageLoaderFlipper accountAvatar,
      @NonNull LinearLayout accountContainer, @NonNull ImageView accountMenuButton,
      @NonNull ImageView accountSelectedIcon, @NonNull TextView accountServer,
      @NonNull TypefaceTextView accountUsername, @NonNull TextView pendingActionsCount) {
    this.rootView = rootView;
    this.accountAvatar = accountAvatar;
    this.accountContainer = accountContainer;
    this.accountMenuButton = accountMenuButton;
    this.accountSelectedIcon = accountSelectedIcon;
    this.accountServer = accountServer;
    this.accountUsername = accountUsername;
    this.pendingActionsCount = pendingActionsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.account_avatar;
      CircularImageLoaderFlipper accountAvatar = ViewBindings.findChildViewById(rootView, id);
      if (accountAvatar == null) {
        break missingId;
      }

      // No lookup and no null check here, because the container is the root itself. The cast
      // cannot miss a view; it can only fail with ClassCastException on a root that is not a
      // LinearLayout.
      LinearLayout accountContainer = (LinearLayout) rootView;

      id = R.id.account_menu_button;
      ImageView accountMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuButton == null) {
        break missingId;
      }

      id = R.id.account_selected_icon;
      ImageView accountSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountSelectedIcon == null) {
        break missingId;
      }

      id = R.id.account_server;
      TextView accountServer = ViewBindings.findChildViewById(rootView, id);
      if (accountServer == null) {
        break missingId;
      }

      id = R.id.account_username;
      // The lookup is generic, so its result is assigned straight to TypefaceTextView. A view with
      // this ID of another type throws ClassCastException here rather than reaching the
      // missing-view exception.
      TypefaceTextView accountUsername = ViewBindings.findChildViewById(rootView, id);
      if (accountUsername == null) {
        break missingId;
      }

      id = R.id.pending_actions_count;
      TextView pendingActionsCount = ViewBindings.findChildViewById(rootView, id);
      if (pendingActionsCount == null) {
        break missingId;
      }

      return new ListAccountBinding((LinearLayout) rootView, accountAvatar, accountContainer,
          accountMenuButton, accountSelectedIcon, accountServer, accountUsername,
          pendingActionsCount);
    }
    // Example: if account_server is absent, the lookups before it succeed. id still holds
    // R.id.account_server when the block is left, and the message ends with that ID's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
