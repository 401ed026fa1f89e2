/*
 * Holds typed references to the three child views of the list_participant layout, whose root must
 * be a LinearLayout. Callers either inflate the layout through one of the inflate overloads, which
 * both end in bind, or pass an already inflated view straight to bind. bind looks up each required
 * child by ID and throws a NullPointerException naming the first one it cannot find. A binding
 * object is therefore only built once all three views are present.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.CircularImageLoaderFlipper;

public final class ListParticipantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageLoaderFlipper participantFlipper;

  @NonNull
  public final TextView participantName;

  @NonNull
  public final TextView participantUsername;

  private ListParticipantBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImageLoaderFlipper participantFlipper, @NonNull TextView participantName,
      @NonNull TextView participantUsername) {
    this.rootView = rootView;
    this.participantFlipper = participantFlipper;
    this.participantName = participantName;
    this.participantUsername = participantUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root instead of parent, and bind needs that root.
    // parent still supplies the layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.list_participant, parent, false);
    // When attachToParent is true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListParticipantBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the exception below.
    int id;
    missingId: {
      id = R.id.participant_flipper;
      CircularImageLoaderFlipper participantFlipper = ViewBindings.findChildViewById(rootView, id);
      if (participantFlipper == null) {
        break missingId;
      }

      id = R.id.participant_name;
      TextView participantName = ViewBindings.findChildViewById(rootView, id);
      if (participantName == null) {
        break missingId;
      }

      id = R.id.participant_username;
      TextView participantUsername = ViewBindings.findChildViewById(rootView, id);
      if (participantUsername == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ListParticipantBinding((LinearLayout) rootView, participantFlipper,
          participantName, participantUsername);
    }
    // Reached only by a break, so id is the first child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
