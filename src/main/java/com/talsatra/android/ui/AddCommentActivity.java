package com.talsatra.android.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.talsatra.android.R;
import com.talsatra.android.model.EntryComment;
import com.talsatra.android.model.Feed;
import com.talsatra.android.ui.fragments.AttachmentOptionsDialogFragment;
import com.talsatra.android.ui.tasks.AddCommentTask;
import com.talsatra.android.ui.tasks.InjectingAsyncTask;

/**
 * Adds a comment, with attachments, to a feed entry.
 */
public class AddCommentActivity extends AbstractAttachmentAwareActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.add_comment);
  }

  /**
   * Posts the comment written, with the attachments added, to the entry given in the extras; the
   * result tells the feed that a comment was posted.
   */
  @Override
  protected void sendMessages() {
    EditText input = findViewById(R.id.input_comment);
    AddCommentTask task = new AddCommentTask(this, getIntent().getStringExtra("ENTRY_ID"),
        input.getText().toString(), getIntent().getParcelableExtra("ENTRY_COMMENT_URL"),
        (EntryComment.CommentType) getIntent().getSerializableExtra("ENTRY_COMMENT_TYPE"),
        getAttachments());
    task.attachCallback(new SimpleTaskCallback<Feed>() {
      @Override
      public void onTaskSuccess(Feed feed) {
        setResult(RESULT_OK, new Intent().putExtra("COMMENT_WAS_POSTED", true));
        finish();
      }

      @Override
      public void onTaskException(Exception exception) {
        handleServerError(exception);
      }

      @Override
      public void onTaskFinally(InjectingAsyncTask<?> task) {
      }
    });
    task.execute();
  }

  @Override
  protected void showAttachmentOptionsDialog() {
    new AttachmentOptionsDialogFragment().show(getSupportFragmentManager(), "attachmentOptions");
  }

  @Override
  protected void addAttachmentView(Bitmap thumbnail, String attachmentPath) {
    ImageView view = new ImageView(this);
    view.setImageBitmap(thumbnail);
    view.setContentDescription(attachmentPath);
    ((ViewGroup) findViewById(R.id.attachment_container)).addView(view);
  }
}
