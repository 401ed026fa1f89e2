/*
 * Binds the feed_entry_bottom layout: a RelativeLayout root holding an approve button, comment and
 * participant containers with icons, a participant count, a secured-icon text view and three
 * avatar views. The inflate overloads inflate the layout, optionally attach it and pass the root
 * to bind. bind resolves the children one by one in a fixed order and throws a
 * NullPointerException naming the first one missing. The root is also exposed as
 * feedEntryBottomContainer, so that field and getRoot return the same RelativeLayout.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.CircularImageLoaderFlipper;

public final class FeedEntryBottomBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot. The same view is also public as
   * feedEntryBottomContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button entryApproveTaskBtn;

  @NonNull
  public final FrameLayout entryCommentContainer;

  @NonNull
  public final ImageView entryCommentIcon;

  @NonNull
  public final FrameLayout entryParticipantsContainer;

  @NonNull
  public final TextView entryParticipantsCount;

  @NonNull
  public final ImageView entryParticipantsIcon;

  /**
   * The same object as rootView, obtained by casting the root rather than by a child lookup.
   */
  @NonNull
  public final RelativeLayout feedEntryBottomContainer;

  /**
   * One of three avatar slots. participantOne, participantTwo and participantThree are separate
   * views, each looked up by its own ID.
   */
  @NonNull
  public final CircularImageLoaderFlipper participantOne;

  @NonNull
  public final CircularImageLoaderFlipper participantThree;

  @NonNull
  public final CircularImageLoaderFlipper participantTwo;

  @NonNull
  public final LinearLayout participantsAvatarContainer;

  @NonNull
  public final TextView participantsSecuredIcon;

  private FeedEntryBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull Button entryApproveTaskBtn, @NonNull FrameLayout entryCommentContainer,
      @NonNull ImageView entryCommentIcon, @NonNull FrameLayout entryParticipantsContainer,
      @NonNull TextView entryParticipantsCount, @NonNull ImageView entryParticipantsIcon,
      @NonNull RelativeLayout feedEntryBottomContainer,
      @NonNull CircularImageLoaderFlipper participantOne,
      @NonNull CircularImageLoaderFlipper participantThree,
      @NonNull CircularImageLoaderFlipper participantTwo,
      @NonNull LinearLayout participantsAvatarContainer,
      @NonNull TextView participantsSecuredIcon) {
    this.rootView = rootView;
    this.entryApproveTaskBtn = entryApproveTaskBtn;
    this.entryCommentContainer = entryCommentContainer;
    this.entryCommentIcon = entryCommentIcon;
    this.entryParticipantsContainer = entryParticipantsContainer;
    this.entryParticipantsCount = entryParticipantsCount;
    this.entryParticipantsIcon = entryParticipantsIcon;
    this.feedEntryBottomContainer = feedEntryBottomContainer;
    this.participantOne = participantOne;
    this.participantThree = participantThree;
    this.participantTwo = participantTwo;
    this.participantsAvatarContainer = participantsAvatarContainer;
    this.participantsSecuredIcon = participantsSecuredIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedEntryBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedEntryBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build suitable layout params. Inflating with attachToRoot true would
    // return the parent, and bind would then search the wrong root.
    View root = inflater.inflate(R.layout.feed_entry_bottom, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedEntryBottomBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    // id always holds the ID being looked up, so a break leaves it at the first missing view. For
    // example, if participant_two were absent, the seven lookups before it would succeed and the
    // message would name participant_two.
    missingId: {
      id = R.id.entry_approve_task_btn;
      // The generic lookup casts to the declared type. A view with this ID but another type throws
      // ClassCastException instead of breaking out.
      Button entryApproveTaskBtn = ViewBindings.findChildViewById(rootView, id);
      if (entryApproveTaskBtn == null) {
        break missingId;
      }

      id = R.id.entry_comment_container;
      FrameLayout entryCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (entryCommentContainer == null) {
        break missingId;
      }

      id = R.id.entry_comment_icon;
      ImageView entryCommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (entryCommentIcon == null) {
        break missingId;
      }

      id = R.id.entry_participants_container;
      FrameLayout entryParticipantsContainer = ViewBindings.findChildViewById(rootView, id);
      if (entryParticipantsContainer == null) {
        break missingId;
      }

      id = R.id.entry_participants_count;
      TextView entryParticipantsCount = ViewBindings.findChildViewById(rootView, id);
      if (entryParticipantsCount == null) {
        break missingId;
      }

      id = R.id.entry_participants_icon;
      ImageView entryParticipantsIcon = ViewBindings.findChildViewById(rootView, id);
      if (entryParticipantsIcon == null) {
        break missingId;
      }

      // The container is the root itself, which the child lookup does not search, so it comes from
      // a cast. A root that is not a RelativeLayout throws ClassCastException, once the six
      // lookups above have succeeded.
      RelativeLayout feedEntryBottomContainer = (RelativeLayout) rootView;

      id = R.id.participant_one;
      CircularImageLoaderFlipper participantOne = ViewBindings.findChildViewById(rootView, id);
      if (participantOne == null) {
        break missingId;
      }

      // participant_three is checked before participant_two, so if both are missing, the message
      // names participant_three.
      id = R.id.participant_three;
      CircularImageLoaderFlipper participantThree = ViewBindings.findChildViewById(rootView, id);
      if (participantThree == null) {
        break missingId;
      }

      id = R.id.participant_two;
      CircularImageLoaderFlipper participantTwo = ViewBindings.findChildViewById(rootView, id);
      if (participantTwo == null) {
        break missingId;
      }

      id = R.id.participants_avatar_container;
      LinearLayout participantsAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (participantsAvatarContainer == null) {
        break missingId;
      }

      id = R.id.participants_secured_icon;
      TextView participantsSecuredIcon = ViewBindings.findChildViewById(rootView, id);
      if (participantsSecuredIcon == null) {
        break missingId;
      }

      // The root is cast again and passed beside feedEntryBottomContainer. Both fields hold the
      // same view.
      return new FeedEntryBottomBinding((RelativeLayout) rootView, entryApproveTaskBtn,
          entryCommentContainer, entryCommentIcon, entryParticipantsContainer, entryParticipantsCount,
          entryParticipantsIcon, feedEntryBottomContainer, participantOne, participantThree,
          participantTwo, participantsAvatarContainer, participantsSecuredIcon);
    }
    // The ID is turned into its resource name only on failure. An ID unknown to these resources
    // makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
