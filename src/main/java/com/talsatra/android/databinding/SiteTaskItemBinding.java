/*
 * Binds the site_task_item layout, with its FrameLayout root, to 21 public view references.
 * inflate builds the tree and passes the root to bind. bind looks up 20 descendants by ID in field
 * order, and takes taskItemTop straight from the root by cast instead of a lookup. The references
 * include ConstraintLayout helpers (Group, Barrier, Guideline) and the app's own ProgressBar
 * widget, alongside TextViews and ImageViews. A binding is returned only when every lookup
 * succeeds; otherwise bind throws a NullPointerException naming the first missing ID.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.ProgressBar;

public final class SiteTaskItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ConstraintLayout Group is still a View, so findChildViewById finds it by ID like any other
   * child.
   */
  @NonNull
  public final Group assigneeGroup;

  @NonNull
  public final TextView assigneesArrow;

  /**
   * A ConstraintLayout Barrier draws nothing but is still a View with an ID, so bind requires it
   * like any visible child.
   */
  @NonNull
  public final Barrier assigneesBtmGoneBarrier;

  @NonNull
  public final TextView assigneesValue;

  @NonNull
  public final TextView dueDate;

  @NonNull
  public final ImageView dueDateIcon;

  /**
   * Guideline is a View subclass too, so if any of the four guideline IDs is absent, bind fails
   * just as it would for a missing TextView.
   */
  @NonNull
  public final Guideline dueGuideline;

  @NonNull
  public final ImageView entryWarning;

  @NonNull
  public final Guideline loadingGuideline;

  @NonNull
  public final Guideline priorityGuideline;

  @NonNull
  public final TextView receivedDate;

  @NonNull
  public final ImageView selectCheck;

  @NonNull
  public final Group selectGroup;

  /**
   * Typed as plain View, so whatever view class sits under select_shade binds without a cast
   * error.
   */
  @NonNull
  public final View selectShade;

  @NonNull
  public final ProgressBar siteTaskProgressBar;

  @NonNull
  public final ImageView starToggle;

  @NonNull
  public final ImageView taskIcon;

  /**
   * A ConstraintLayout found among the descendants, separate from the FrameLayout root.
   */
  @NonNull
  public final ConstraintLayout taskItem;

  /**
   * Same object as rootView: bind assigns it by casting the root, not by a lookup.
   */
  @NonNull
  public final FrameLayout taskItemTop;

  @NonNull
  public final TextView taskTitle;

  @NonNull
  public final Guideline warningGuideline;

  /**
   * Arguments are positional and many share a type (five TextViews, five ImageViews, four
   * Guidelines, two Groups). A swapped pair would still compile but bind the wrong views, so bind
   * passes them in field order.
   */
  private SiteTaskItemBinding(@NonNull FrameLayout rootView, @NonNull Group assigneeGroup,
      @NonNull TextView assigneesArrow, @NonNull Barrier assigneesBtmGoneBarrier,
      @NonNull TextView assigneesValue, @NonNull TextView dueDate, @NonNull ImageView dueDateIcon,
      @NonNull Guideline dueGuideline, @NonNull ImageView entryWarning,
      @NonNull Guideline loadingGuideline, @NonNull Guideline priorityGuideline,
      @NonNull TextView receivedDate, @NonNull ImageView selectCheck, @NonNull Group selectGroup,
      @NonNull View selectShade, @NonNull ProgressBar siteTaskProgressBar,
      @NonNull ImageView starToggle, @NonNull ImageView taskIcon,
      @NonNull ConstraintLayout taskItem, @NonNull FrameLayout taskItemTop,
      @NonNull TextView taskTitle, @NonNull Guideline warningGuideline) {
    this.rootView = rootView;
    this.assigneeGroup = assigneeGroup;
    this.assigneesArrow = assigneesArrow;
    this.assigneesBtmGoneBarrier = assigneesBtmGoneBarrier;
    this.assigneesValue = assigneesValue;
    this.dueDate = dueDate;
    this.dueDateIcon = dueDateIcon;
    this.dueGuideline = dueGuideline;
    this.entryWarning = entryWarning;
    this.loadingGuideline = loadingGuideline;
    this.priorityGuideline = priorityGuideline;
    this.receivedDate = receivedDate;
    this.selectCheck = selectCheck;
    this.selectGroup = selectGroup;
    this.selectShade = selectShade;
    this.siteTaskProgressBar = siteTaskProgressBar;
    this.starToggle = starToggle;
    this.taskIcon = taskIcon;
    this.taskItem = taskItem;
    this.taskItemTop = taskItemTop;
    this.taskTitle = taskTitle;
    this.warningGuideline = warningGuideline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiteTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiteTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When non-null, parent supplies LayoutParams. With attachToParent true, a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.site_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiteTaskItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view reports its own resource name.
    int id;
    // The 20 lookups run in field order and stop at the first null. For example, if select_check
    // and task_title are both absent, select_check is reported and no later lookup runs.
    missingId: {
      id = R.id.assignee_group;
      Group assigneeGroup = ViewBindings.findChildViewById(rootView, id);
      if (assigneeGroup == null) {
        break missingId;
      }

      // assigneesArrow is typed TextView, not ImageView, so the layout needs a TextView or
      // subclass under assignees_arrow, or the assignment throws ClassCastException.
      id = R.id.assignees_arrow;
      TextView assigneesArrow = ViewBindings.findChildViewById(rootView, id);
      if (assigneesArrow == null) {
        break missingId;
      }

      id = R.id.assignees_btm_gone_barrier;
      Barrier assigneesBtmGoneBarrier = ViewBindings.findChildViewById(rootView, id);
      if (assigneesBtmGoneBarrier == null) {
        break missingId;
      }

      id = R.id.assignees_value;
      TextView assigneesValue = ViewBindings.findChildViewById(rootView, id);
      if (assigneesValue == null) {
        break missingId;
      }

      id = R.id.due_date;
      TextView dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.due_date_icon;
      ImageView dueDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (dueDateIcon == null) {
        break missingId;
      }

      id = R.id.due_guideline;
      Guideline dueGuideline = ViewBindings.findChildViewById(rootView, id);
      if (dueGuideline == null) {
        break missingId;
      }

      id = R.id.entry_warning;
      ImageView entryWarning = ViewBindings.findChildViewById(rootView, id);
      if (entryWarning == null) {
        break missingId;
      }

      id = R.id.loading_guideline;
      Guideline loadingGuideline = ViewBindings.findChildViewById(rootView, id);
      if (loadingGuideline == null) {
        break missingId;
      }

      id = R.id.priority_guideline;
      Guideline priorityGuideline = ViewBindings.findChildViewById(rootView, id);
      if (priorityGuideline == null) {
        break missingId;
      }

      id = R.id.received_date;
      TextView receivedDate = ViewBindings.findChildViewById(rootView, id);
      if (receivedDate == null) {
        break missingId;
      }

      id = R.id.select_check;
      ImageView selectCheck = ViewBindings.findChildViewById(rootView, id);
      if (selectCheck == null) {
        break missingId;
      }

      id = R.id.select_group;
      Group selectGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectGroup == null) {
        break missingId;
      }

      id = R.id.select_shade;
      // No cast can fail here since the target type is View; only absence breaks out.
      View selectShade = ViewBindings.findChildViewById(rootView, id);
      if (selectShade == null) {
        break missingId;
      }

      id = R.id.site_task_progress_bar;
      // This is com.talsatra.android.widget.ProgressBar, not the platform class. A different class
      // under this ID throws ClassCastException at this assignment.
      ProgressBar siteTaskProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (siteTaskProgressBar == null) {
        break missingId;
      }

      id = R.id.star_toggle;
      ImageView starToggle = ViewBindings.findChildViewById(rootView, id);
      if (starToggle == null) {
        break missingId;
      }

      id = R.id.task_icon;
      ImageView taskIcon = ViewBindings.findChildViewById(rootView, id);
      if (taskIcon == null) {
        break missingId;
      }

      id = R.id.task_item;
      // A view under task_item that is not a ConstraintLayout throws ClassCastException at this
      // assignment.
      ConstraintLayout taskItem = ViewBindings.findChildViewById(rootView, id);
      if (taskItem == null) {
        break missingId;
      }

      // The root needs no lookup or null check because it is the view bind was given. A root that
      // is not a FrameLayout throws ClassCastException here, before any binding exists.
      FrameLayout taskItemTop = (FrameLayout) rootView;

      id = R.id.task_title;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      id = R.id.warning_guideline;
      Guideline warningGuideline = ViewBindings.findChildViewById(rootView, id);
      if (warningGuideline == null) {
        break missingId;
      }

      // Reached only after all 20 lookups returned non-null views.
      return new SiteTaskItemBinding((FrameLayout) rootView, assigneeGroup, assigneesArrow,
          assigneesBtmGoneBarrier, assigneesValue, dueDate, dueDateIcon, dueGuideline, entryWarning,
          loadingGuideline, priorityGuideline, receivedDate, selectCheck, selectGroup, selectShade,
          siteTaskProgressBar, starToggle, taskIcon, taskItem, taskItemTop, taskTitle,
          warningGuideline);
    }
    // getResourceName turns the failing int ID into readable package:type/name text for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
