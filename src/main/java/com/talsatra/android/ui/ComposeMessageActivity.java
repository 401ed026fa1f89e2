package com.talsatra.android.ui;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.talsatra.android.R;
import com.talsatra.android.ui.fragments.AttachmentOptionsDialogFragment;

/**
 * Writes a new message; the "SEND_MESSAGE_TYPE" extra says which kind.
 */
public class ComposeMessageActivity extends AbstractAttachmentAwareActivity {

  /**
   * The kinds of message the feeds start this screen for.
   */
  public enum SendMessageType {
    ALL, SOCIAL_TASK
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.compose_messages);
  }

  @Override
  protected void sendMessages() {
    // sending is the views issue's
  }

  @Override
  protected void showAttachmentOptionsDialog() {
    new AttachmentOptionsDialogFragment().show(getSupportFragmentManager(), "attachmentOptions");
  }

  @Override
  protected void addAttachmentView(Bitmap thumbnail, String attachmentPath) {
    // the thumbnail row is the views issue's
  }
}
