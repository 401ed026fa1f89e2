package com.talsatra.android.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talsatra.android.R;

/**
 * Writes a social task for its participants.
 */
public class SocialTaskFragment extends MessagePostingFragment {

  private ViewGroup attachmentContainer;

  @Override
  protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.social_task, container, false);
  }

  @Override
  protected void onAfterCreateView(View v, Bundle savedInstanceState) {
    attachmentContainer = v.findViewById(R.id.attachment_container);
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
