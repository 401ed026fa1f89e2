package com.talsatra.android.ui.tasks;

import android.net.Uri;

import com.talsatra.android.service.FileManager;

import java.io.File;

/**
 * Fetches a downloaded document from the file cache, as a viewable copy with the given extension,
 * off the UI thread; callers open it in onSuccess.
 */
public abstract class ViewDownloadedFileTask extends SafeAsyncTask<File> {
  private final Uri uri;
  private final String extension;
  private final String contentType;
  private final FileManager fileManager;

  protected ViewDownloadedFileTask(Uri uri, String extension, String contentType, FileManager fileManager) {
    this.uri = uri;
    this.extension = extension;
    this.contentType = contentType;
    this.fileManager = fileManager;
  }

  @Override
  public File call() throws Exception {
    return fileManager.getViewableDocument(uri, extension);
  }

  public String getContentType() {
    return contentType;
  }

  public String getExtension() {
    return extension;
  }
}
