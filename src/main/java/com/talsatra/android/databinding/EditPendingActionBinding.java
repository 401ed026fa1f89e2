/*
 * Gives typed, non-null access to the views of the edit_pending_action layout: the conflict
 * warning, its title and message, the view-conflicts button, the tab strip and the pager. Both
 * inflate overloads end in bind, and bind can also be called on a root that is already inflated.
 * bind looks each child up by ID once, so a layout missing any of them fails at bind time instead
 * of later.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.SlidingTabLayout;
import com.talsatra.android.widget.UnswipeableViewPager;

public final class EditPendingActionBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, while each child view is a public final
   * field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView conflictMessage;

  @NonNull
  public final TextView conflictTitle;

  @NonNull
  public final LinearLayout conflictWarning;

  @NonNull
  public final UnswipeableViewPager pager;

  @NonNull
  public final SlidingTabLayout tabs;

  @NonNull
  public final Button viewConflicts;

  private EditPendingActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView conflictMessage, @NonNull TextView conflictTitle,
      @NonNull LinearLayout conflictWarning, @NonNull UnswipeableViewPager pager,
      @NonNull SlidingTabLayout tabs, @NonNull Button viewConflicts) {
    this.rootView = rootView;
    this.conflictMessage = conflictMessage;
    this.conflictTitle = conflictTitle;
    this.conflictWarning = conflictWarning;
    this.pager = pager;
    this.tabs = tabs;
    this.viewConflicts = viewConflicts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPendingActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPendingActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // done separately so that bind receives the new root and not the parent.
    View root = inflater.inflate(R.layout.edit_pending_action, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPendingActionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that was not found. The
    // checks run in this fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.conflict_message;
      TextView conflictMessage = ViewBindings.findChildViewById(rootView, id);
      if (conflictMessage == null) {
        break missingId;
      }

      id = R.id.conflict_title;
      TextView conflictTitle = ViewBindings.findChildViewById(rootView, id);
      if (conflictTitle == null) {
        break missingId;
      }

      id = R.id.conflict_warning;
      LinearLayout conflictWarning = ViewBindings.findChildViewById(rootView, id);
      if (conflictWarning == null) {
        break missingId;
      }

      id = R.id.pager;
      UnswipeableViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      SlidingTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_conflicts;
      Button viewConflicts = ViewBindings.findChildViewById(rootView, id);
      if (viewConflicts == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new EditPendingActionBinding((LinearLayout) rootView, conflictMessage, conflictTitle,
          conflictWarning, pager, tabs, viewConflicts);
    }
    // getResourceName gives the ID in package:type/name form for the message. An ID unknown to
    // these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
