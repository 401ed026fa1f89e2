package com.talsatra.android.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.EditText;

import com.talsatra.android.R;
import com.talsatra.android.model.EntryComment;
import com.talsatra.android.ui.tasks.AddCommentTask;

/**
 * Adds a comment, with attachments, to a feed entry. A comment needs its text; the one that closes
 * a social task may have none.
 */
public class AddCommentActivity extends AbstractAttachmentAwareActivity {
  private AttachmentsViewBuilder attachmentsViewBuilder;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.add_comment);
    attachmentsViewBuilder = new AttachmentsViewBuilder(this, findViewById(R.id.attachment_container), this);
    // A recreated screen shows the attachments it had
    if (savedInstanceState != null) {
      initializeAttachmentsFromSavedState(savedInstanceState);
      attachmentsViewBuilder.buildAttachmentViews(getAttachmentDetailsList(), getSupportFragmentManager());
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    toSaveAttachmentInformation(outState);
    outState.putBoolean(BUNDLE_KEY_IN_SUBMIT_PROCESS, isInSubmitProcess);
  }

  /**
   * Posts the comment written, with the attachments added, to the entry given in the extras; the
   * result tells the feed that a comment was posted.
   */
  @Override
  protected void sendMessages() {
    EditText input = findViewById(R.id.input_comment);
    EntryComment.CommentType type = (EntryComment.CommentType) getIntent().getSerializableExtra("ENTRY_COMMENT_TYPE");
    if (type != EntryComment.CommentType.TYPE_CLOSE_TASK && input.getText().toString().trim().isEmpty()) {
      input.setError(getString(R.string.add_comment_error));
      return;
    }
    if (!readyToSend()) {
      return;
    }
    AddCommentTask task = new AddCommentTask(this, getIntent().getStringExtra("ENTRY_ID"),
        input.getText().toString(), getIntent().getParcelableExtra("ENTRY_COMMENT_URL"), type,
        getAttachmentOpaqueIds());
    task.attachCallback(showingServerErrors(feed -> {
      setResult(RESULT_OK, new Intent().putExtra("COMMENT_WAS_POSTED", true));
      finish();
    }));
    task.execute();
  }

  @Override
  protected void showAttachmentOptionsDialog() {
    attachmentsViewBuilder.showAttachmentOptionsDialog(false, this, null, getSupportFragmentManager());
  }

  @Override
  protected void addAttachmentView(Bitmap thumbnail, String attachmentPath) {
    addAndUploadAttachment(attachmentsViewBuilder, attachmentPath);
  }
}
