package com.talsatra.android.ui.tasks;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.talsatra.android.model.InlineFileUploadResponse;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.SessionManager;

import java.io.File;

import javax.inject.Inject;

/**
 * Uploads a file attached to a message or comment to the session's message attachment url; the
 * response carries the opaque id the message then names.
 */
public class UploadAttachmentTask extends InjectingAsyncTask<InlineFileUploadResponse> {
  @Inject
  FormService service;

  @Inject
  SessionManager session;

  private final String path;
  private ProgressBar progressIndicator;

  public UploadAttachmentTask(Context context, String path) {
    super(context);
    getApplicationComponent().inject(this);
    this.path = path;
  }

  public String getPath() {
    return path;
  }

  public boolean isForPath(String otherPath) {
    return path.equalsIgnoreCase(otherPath);
  }

  /**
   * Shows the upload on the given progress bar (a recreated attachment view's) until it ends.
   */
  public void updateProgressIndicator(ProgressBar progress) {
    this.progressIndicator = progress;
  }

  @Override
  public InlineFileUploadResponse call() {
    File file = new File(path);
    return service.uploadInlineFile(file, file.getName(), null, session.getMessageAttachmentUploadUrl());
  }

  @Override
  protected void onFinally() throws RuntimeException {
    if (progressIndicator != null) {
      progressIndicator.setVisibility(View.GONE);
    }
    super.onFinally();
  }
}
