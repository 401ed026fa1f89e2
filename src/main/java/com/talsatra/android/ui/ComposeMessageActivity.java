/*
 * Builds a tabbed compose screen whose tabs depend on the SEND_MESSAGE_TYPE extra, and hands each
 * MessagePostingFragment that attaches this activity as its presenter, along with the recipients
 * suggest link for its kind. Typed text reaches messageText through updateMessageText, and a tab
 * change reads it again from the newly visible tab's input. sendMessages takes recipients,
 * category, broadcast group and attachment ids from the visible tab and runs a SendMessageTask.
 * Attachments are added through the visible tab's AttachmentsViewBuilder and are written to and
 * read back from the saved state when the screen is recreated.
 */
package com.talsatra.android.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.talsatra.android.R;
import com.talsatra.android.model.FeedEntryCategory;
import com.talsatra.android.model.Participant;
import com.talsatra.android.ui.fragments.BroadcastMessageFragment;
import com.talsatra.android.ui.fragments.FollowersPostFragment;
import com.talsatra.android.ui.fragments.MessagePostingFragment;
import com.talsatra.android.ui.fragments.SocialTaskFragment;
import com.talsatra.android.ui.presenters.SendMessagePresenter;
import com.talsatra.android.ui.tasks.SendMessageTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Writes a new message; the "SEND_MESSAGE_TYPE" extra says which kind: a broadcast or a post to
 * the followers (one tab each), or a social task. The visible tab's text is posted to the people
 * picked in its recipients input.
 */
public class ComposeMessageActivity extends AbstractAttachmentAwareActivity implements SendMessagePresenter {

  /**
   * The kinds of message the feeds start this screen for.
   */
  public enum SendMessageType {
    ALL, SOCIAL_TASK
  }

  /**
   * Holds the text of the visible tab only; it is what sendMessages posts.
   */
  private String messageText = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.compose_messages);
    // A recreated screen keeps its attachments; the tab's fragment shows them again
    if (savedInstanceState != null) {
      initializeAttachmentsFromSavedState(savedInstanceState);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    toSaveAttachmentInformation(outState);
    outState.putBoolean(BUNDLE_KEY_IN_SUBMIT_PROCESS, isInSubmitProcess);
  }

  @Override
  protected LinkedHashMap<String, TabFragmentHolder> onCreateTabs() {
    LinkedHashMap<String, TabFragmentHolder> tabs = new LinkedHashMap<>();
    // Only SOCIAL_TASK gives the single task tab; ALL or a missing extra (null) both fall to the
    // two broadcast tabs. The LinkedHashMap keeps insertion order, so broadcast comes before
    // followers.
    if (SendMessageType.SOCIAL_TASK == getIntent().getSerializableExtra("SEND_MESSAGE_TYPE")) {
      tabs.put("socialTask", new TabFragmentHolder(getString(R.string.send_social_task_title), SocialTaskFragment.class, null));
    } else {
      tabs.put("broadcast", new TabFragmentHolder(getString(R.string.send_message_title), BroadcastMessageFragment.class, null));
      tabs.put("followers", new TabFragmentHolder(getString(R.string.post_followers_title), FollowersPostFragment.class, null));
    }
    return tabs;
  }

  @Override
  public void onAttachFragment(Fragment fragment) {
    super.onAttachFragment(fragment);
    // Social task tabs suggest recipients from the task recipients link, the two broadcast tabs
    // from the message recipients link.
    if (fragment instanceof MessagePostingFragment) {
      ((MessagePostingFragment) fragment).setPresenterActivity(this);
      ((MessagePostingFragment) fragment).setSuggestLink(fragment instanceof SocialTaskFragment
          ? session.getSendTaskRecipientsUrl() : session.getSendMessageRecipientsUrl());
    }
  }

  @Override
  public void onAfterTabChanged() {
    // Each tab has its own text box.
    MessagePostingFragment fragment = (MessagePostingFragment) getCurrentVisibleTabFragment();
    // The tab's fragment or its view can be missing, for example before the view is created; the
    // text then counts as empty.
    EditText input = fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(R.id.input_message);
    messageText = input == null ? "" : input.getText().toString();
    invalidateOptionsMenu();
  }

  @Override
  public void updateMessageText(String text) {
    messageText = text;
  }

  @Override
  protected void sendMessages() {
    MessagePostingFragment fragment = (MessagePostingFragment) getCurrentVisibleTabFragment();
    // Sending quietly does nothing when there is no visible tab, the tab refuses to post, or
    // readyToSend says no.
    if (fragment == null || !fragment.canPostMessage() || !readyToSend()) {
      return;
    }
    // A SocialTaskFragment gives SOCIAL_TASK and a FollowersPostFragment gives
    // BROADCAST_FOLLOWERS; any other tab, such as the broadcast one, gives BROADCAST.
    FeedEntryCategory type = fragment instanceof SocialTaskFragment ? FeedEntryCategory.SOCIAL_TASK
        : fragment instanceof FollowersPostFragment ? FeedEntryCategory.BROADCAST_FOLLOWERS : FeedEntryCategory.BROADCAST;
    // The people picked in the tab's recipients input, each by its user name
    List<Participant> participants = new ArrayList<>();
    List<String> users = fragment.getRecipientsInput() == null ? null : fragment.getRecipientsInput().getValue().getRawValues();
    for (int i = 0; users != null && i < users.size(); i++) {
      // Uri.encode percent-escapes the whole name before parsing, so a name like "j doe" becomes
      // "j%20doe", and a name holding ":" or "/" stays one opaque value rather than being read as
      // a scheme or a path.
      participants.add(new Participant("recipient", Uri.parse(Uri.encode(users.get(i)))));
    }
    // A broadcast goes to the group picked to send to, locked or not
    boolean restricted = false;
    if (fragment instanceof BroadcastMessageFragment) {
      String group = ((BroadcastMessageFragment) fragment).getSelectedGroup();
      if (group != null) {
        // The group follows the individual recipients; with no group picked, only the people are
        // sent to.
        participants.add(Participant.recipientGroup(group));
      }
      // Only the broadcast tab can set this; followers posts and social tasks always send false.
      restricted = ((BroadcastMessageFragment) fragment).isRestricted();
    }
    SendMessageTask task = new SendMessageTask(this, messageText, participants, type, restricted,
        session.getSendMessageUrl(), session.getNewsFeed(), getAttachmentOpaqueIds());
    // Only a successful send reaches this callback, and it is the only place in this class that
    // ends the screen with MESSAGE_WAS_POSTED set to true.
    task.attachCallback(showingServerErrors(sent -> {
      setResult(RESULT_OK, new Intent().putExtra("MESSAGE_WAS_POSTED", true));
      finish();
    }));
    task.execute();
  }

  @Override
  protected void showAttachmentOptionsDialog() {
    ((MessagePostingFragment) getCurrentVisibleTabFragment()).showAttachmentDialog(getSupportFragmentManager());
  }

  @Override
  protected void addAttachmentView(Bitmap thumbnail, String attachmentPath) {
    addAndUploadAttachment(((MessagePostingFragment) getCurrentVisibleTabFragment()).getAttachmentsViewBuilder(),
        attachmentPath);
  }
}
