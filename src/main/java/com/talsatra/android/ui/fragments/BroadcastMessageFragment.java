package com.talsatra.android.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import com.talsatra.android.R;
import com.talsatra.android.model.Group;

/**
 * Writes a broadcast message to groups.
 */
public class BroadcastMessageFragment extends MessagePostingFragment {

  private ViewGroup attachmentContainer;
  private Spinner groupsSpinner;
  private CompoundButton lockToggle;

  @Override
  protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.broadcast_message, container, false);
  }

  @Override
  protected void onAfterCreateView(View v, Bundle savedInstanceState) {
    attachmentContainer = v.findViewById(R.id.attachment_container);
    // "Send to": the names of the session's broadcast groups (the followers post has no spinner)
    groupsSpinner = v.findViewById(R.id.groups_spinner);
    lockToggle = v.findViewById(R.id.lock_toggle);
    if (groupsSpinner != null) {
      ArrayAdapter<String> names = new ArrayAdapter<>(v.getContext(), android.R.layout.simple_spinner_item);
      names.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      for (Group group : session.getBroadcastGroups()) {
        names.add(group.name);
      }
      groupsSpinner.setAdapter(names);
      groupsSpinner.setPrompt(getString(R.string.broadcast_spinner_title));
    }
  }

  /** The name of the group picked to send to, or null when there is none. */
  public String getSelectedGroup() {
    return groupsSpinner == null ? null : (String) groupsSpinner.getSelectedItem();
  }

  /** Whether the lock is on: only the recipients may see the message. */
  public boolean isRestricted() {
    return lockToggle != null && lockToggle.isChecked();
  }

  @Override
  protected void onAfterActivityCreated(Bundle savedInstanceState) {
    // nothing beyond what MessagePostingFragment sets up
  }

  @Override
  public void sendMessage() {
    if (presenter != null) {
      presenter.updateMessageText(messageTextBox.getText().toString());
    }
  }

  @Override
  public boolean canPostMessage() {
    return !isEmpty();
  }

  @Override
  public boolean isEmpty() {
    return messageTextBox == null || messageTextBox.getText().toString().trim().isEmpty();
  }

  @Override
  protected ViewGroup getAttachmentContainerView() {
    return attachmentContainer;
  }

  @Override
  EditText getEditText() {
    return messageTextBox;
  }
}
