/*
 * Binds the entry_details layout, whose root is a TabHost, to typed fields. These cover the tab
 * strip and content frame, three list views, the participant add, cancel and picker views, and a
 * swipe-refresh container. Either inflate overload inflates the layout detached, attaches it on
 * request and passes the root to bind. bind resolves the children in a fixed order and stops at
 * the first one missing, naming it in a NullPointerException. The root appears twice in the
 * result, as rootView and as tabhost, so callers can use either name for the same TabHost.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.MaxWidthLinearLayout;
import com.talsatra.android.widget.ScrollStopEventListView;

public final class EntryDetailsBinding implements ViewBinding {
  /**
   * The root is typed as TabHost, so getRoot returns the tab host directly. Callers need no cast
   * to call TabHost methods on it.
   */
  @NonNull
  private final TabHost rootView;

  @NonNull
  public final Button addParticipantsButton;

  @NonNull
  public final LinearLayout addParticipantsView;

  @NonNull
  public final Button cancelParticipantsButton;

  @NonNull
  public final ScrollStopEventListView entryDetailsList;

  @NonNull
  public final LinearLayout entryListAndCommentBox;

  @NonNull
  public final ScrollStopEventListView eventDataList;

  @NonNull
  public final MaxWidthLinearLayout participantsButtonContainer;

  @NonNull
  public final ScrollStopEventListView participantsList;

  @NonNull
  public final LinearLayout participantsListAndAddBox;

  @NonNull
  public final LinearLayout participantsPickerContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FrameLayout tabcontent;

  /**
   * The same object as rootView. It is taken from the root, not found among the children.
   */
  @NonNull
  public final TabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final RelativeLayout tabwidget;

  private EntryDetailsBinding(@NonNull TabHost rootView, @NonNull Button addParticipantsButton,
      @NonNull LinearLayout addParticipantsView, @NonNull Button cancelParticipantsButton,
      @NonNull ScrollStopEventListView entryDetailsList,
      @NonNull LinearLayout entryListAndCommentBox,
      @NonNull ScrollStopEventListView eventDataList,
      @NonNull MaxWidthLinearLayout participantsButtonContainer,
      @NonNull ScrollStopEventListView participantsList,
      @NonNull LinearLayout participantsListAndAddBox,
      @NonNull LinearLayout participantsPickerContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull FrameLayout tabcontent,
      @NonNull TabHost tabhost, @NonNull TabWidget tabs, @NonNull RelativeLayout tabwidget) {
    this.rootView = rootView;
    this.addParticipantsButton = addParticipantsButton;
    this.addParticipantsView = addParticipantsView;
    this.cancelParticipantsButton = cancelParticipantsButton;
    this.entryDetailsList = entryDetailsList;
    this.entryListAndCommentBox = entryListAndCommentBox;
    this.eventDataList = eventDataList;
    this.participantsButtonContainer = participantsButtonContainer;
    this.participantsList = participantsList;
    this.participantsListAndAddBox = participantsListAndAddBox;
    this.participantsPickerContainer = participantsPickerContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
    this.tabwidget = tabwidget;
  }

  @Override
  @NonNull
  public TabHost getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent
    // without adding it. Attaching here would make inflate return the parent instead of the new
    // root.
    View root = inflater.inflate(R.layout.entry_details, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryDetailsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    // Each step stores the ID before looking it up, so a break leaves id at the first missing
    // child. For example, if only participants_list were absent, the eight earlier lookups would
    // succeed and the message would name participants_list.
    missingId: {
      id = R.id.add_participants_button;
      // The lookup is generic, so if the view with this ID has another type, the assignment throws
      // ClassCastException rather than returning null.
      Button addParticipantsButton = ViewBindings.findChildViewById(rootView, id);
      if (addParticipantsButton == null) {
        break missingId;
      }

      id = R.id.add_participants_view;
      LinearLayout addParticipantsView = ViewBindings.findChildViewById(rootView, id);
      if (addParticipantsView == null) {
        break missingId;
      }

      id = R.id.cancel_participants_button;
      Button cancelParticipantsButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelParticipantsButton == null) {
        break missingId;
      }

      id = R.id.entry_details_list;
      ScrollStopEventListView entryDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (entryDetailsList == null) {
        break missingId;
      }

      id = R.id.entry_list_and_comment_box;
      LinearLayout entryListAndCommentBox = ViewBindings.findChildViewById(rootView, id);
      if (entryListAndCommentBox == null) {
        break missingId;
      }

      id = R.id.event_data_list;
      ScrollStopEventListView eventDataList = ViewBindings.findChildViewById(rootView, id);
      if (eventDataList == null) {
        break missingId;
      }

      id = R.id.participants_button_container;
      MaxWidthLinearLayout participantsButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (participantsButtonContainer == null) {
        break missingId;
      }

      id = R.id.participants_list;
      ScrollStopEventListView participantsList = ViewBindings.findChildViewById(rootView, id);
      if (participantsList == null) {
        break missingId;
      }

      id = R.id.participants_list_and_add_box;
      LinearLayout participantsListAndAddBox = ViewBindings.findChildViewById(rootView, id);
      if (participantsListAndAddBox == null) {
        break missingId;
      }

      id = R.id.participants_picker_container;
      LinearLayout participantsPickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (participantsPickerContainer == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // android.R.id.tabcontent and android.R.id.tabs are the IDs TabHost.setup() searches for its
      // content frame and tab strip. These two children must keep these exact framework IDs and
      // types for the tab host to work.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      // The tab host is the root itself, and the child lookup searches only descendants, so it is
      // taken by casting rootView. A root that is not a TabHost throws ClassCastException here.
      // That happens only if every earlier lookup succeeded.
      TabHost tabhost = (TabHost) rootView;

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // tabwidget is an app ID for a RelativeLayout, separate from the framework tabs ID above.
      // Both must be present.
      id = R.id.tabwidget;
      RelativeLayout tabwidget = ViewBindings.findChildViewById(rootView, id);
      if (tabwidget == null) {
        break missingId;
      }

      // rootView is cast a second time here and passed next to tabhost. The two fields end up
      // referring to one view.
      return new EntryDetailsBinding((TabHost) rootView, addParticipantsButton, addParticipantsView,
          cancelParticipantsButton, entryDetailsList, entryListAndCommentBox, eventDataList,
          participantsButtonContainer, participantsList, participantsListAndAddBox,
          participantsPickerContainer, swipeRefreshLayout, tabcontent, tabhost, tabs, tabwidget);
    }
    // The resource name is resolved only on failure, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
