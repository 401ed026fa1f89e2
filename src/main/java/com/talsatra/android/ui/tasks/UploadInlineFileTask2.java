/*
 * Uploads one entry of a multiple-file form field through FormService and posts the updated entry
 * back to the field. In call, an entry not yet copied is streamed from the content resolver into
 * the temp folder, or into the engine's offline file for offline forms. An image needing rotation
 * is then swapped for a rotated file from Images.getRotatedFile. With an engine, an offline copy
 * is ensured and passed to the entry's reevaluation setter. Unlike the single-field task, no
 * upload states are posted, the name is checked by a path containment test, and no activity id is
 * sent.
 */
package com.talsatra.android.ui.tasks;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;

import com.talsatra.android.Images;
import com.talsatra.android.R;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.dui.ReevaluationEngine.ReevaluationValueSetter;
import com.talsatra.android.model.InlineFileUploadResponse;
import com.talsatra.android.model.forms.FileUploadData;
import com.talsatra.android.model.forms.MultipleFileUploadField;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.FormService;
import com.google.common.io.ByteStreams;
import com.google.common.io.Files;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

public class UploadInlineFileTask2 extends SafeAsyncTask<InlineFileUploadResponse> {
  private final ReevaluationEngine engine;
  private final MultipleFileUploadField uploadField;
  private final FormService service;
  private final Uri uploadServletUrl;
  private final Activity activity;
  private final FileManager fileManager;
  private final String path;
  private final ContentResolver contentResolver;
  private final ReevaluationValueSetter paramSetter;
  /**
   * Replaced by each step of call, so getFileUploadData returns the copied or rotated entry once
   * those steps have run.
   */
  private FileUploadData fileUploadData;
  private volatile boolean isCancelled;

  public UploadInlineFileTask2(Uri uploadServletUrl,
                              MultipleFileUploadField uploadField,
                              FileUploadData fileUploadData,
                              FormService service,
                              Activity activity,
                              ReevaluationEngine engine, // may be null
                              FileManager fileManager) {
    this.uploadServletUrl = uploadServletUrl;
    this.uploadField = uploadField;
    this.service = service;
    this.fileUploadData = fileUploadData;
    // The setter is taken from the entry at construction, so it stays the same object even after
    // fileUploadData is replaced.
    this.paramSetter = fileUploadData.getReevaluationValueSetter();
    this.activity = activity;
    this.engine = engine;
    this.fileManager = fileManager;

    // Fixed at construction from the original entry: the content URI string before copying, else
    // the source path.
    this.path = fileUploadData.isFileNotCopied() ? fileUploadData.getUri().toString() : fileUploadData.getUploadSourcePath();
    this.contentResolver = activity.getContentResolver();
  }

  @Override
  public InlineFileUploadResponse call() throws Exception {
    if (fileUploadData.isFileNotCopied()) {
      // copy file to temp location
      fileUploadData = copyFileFromContentResolver(fileUploadData.getUri());
      // Checked once, after the copy; cancelling returns null and skips the upload, but the copied
      // file stays on disk.
      if (isCancelled) { // Check if cancel occurred while copying
        return null;
      }
    }

    fileUploadData = prepareValue();

    if (engine != null) {
      // An entry produced by copyFileFromContentResolver and left unrotated already has its
      // prepared file set, so this block makes no second copy.
      if (fileUploadData.getPreparedUploadFile() == null) {
        // make sure we have an offline version of this upload file
        File offlineFile = engine.getOfflineFile(fileUploadData.getUploadSourceFile().getName());
        if (offlineFile != null) {
          // Step 1: Save the offline file to the prepared file's ref in the field
          fileUploadData.setPreparedUploadFile(offlineFile);

          // Step 2: Copy the source file to ^that^ file
          copyFile(fileUploadData.getUploadSourceFile(), fileUploadData.getPreparedUploadFile());
        }
      }
      paramSetter.setUploadFile(fileUploadData.getFileForUpload());
    }

    updateFileUploadData(fileUploadData);
    // The activity id argument is always null from this task.
    return service.uploadInlineFile(fileUploadData.getFileForUpload(), fileUploadData.getFileName(), null, uploadServletUrl);
  }

  private FileUploadData copyFileFromContentResolver(Uri uri) throws Exception {
    String fileName = fileUploadData.getFileName();
    File tempFolder = new File(fileManager.getTempFolderPath(), "");
    File copied = new File(tempFolder, fileName);
    // Rejects names that would leave the temp folder before any file is opened; the offline
    // replacement below happens after this check.
    if (!isInsideFolder(copied, tempFolder)) throw new SecurityException("Invalid file");

    if (null != engine && engine.isOfflineForm()) {
      copied = engine.getOfflineFile(copied.getName());
    }
    // try-with-resources closes both streams even if the copy or opening the output fails.
    try (InputStream in = contentResolver.openInputStream(uri);
         FileOutputStream out = new FileOutputStream(copied)) {
      ByteStreams.copy(in, out);
    }
    // create is given the old entry as well as the copy's path, and the copy is recorded as the
    // prepared file so the engine step in call is skipped.
    FileUploadData updatedFileData = FileUploadData.create(copied.getAbsolutePath(), null, fileUploadData);
    updatedFileData.setFileName(fileName);
    if (updatedFileData.canShowThumbnail()) updatedFileData.setThumbnail(getThumbnail(copied.getAbsolutePath()));
    updatedFileData.setPreparedUploadFile(copied);
    return updatedFileData;
  }

  /**
   * Compares canonical paths with a trailing separator. For example, with a folder of /data/tmp
   * and a name of ../x, the file resolves to /data/x, which does not start with /data/tmp/, so the
   * method returns false. The added separator also stops /data/tmpx/a from matching /data/tmp.
   */
  private static boolean isInsideFolder(File file, File folder) throws IOException {
    String folderPath = folder.getCanonicalPath();
    if (!folderPath.endsWith(File.separator)) folderPath += File.separator;
    return file.getCanonicalPath().startsWith(folderPath);
  }


  private FileUploadData prepareValue() {
    if (!fileUploadData.canShowThumbnail()) return fileUploadData;

    String path = fileUploadData.getUploadSourcePath();
    int imageOrientation = Images.getImageOrientation(path);
    if (!Images.shouldImageBeRotated(imageOrientation)) return fileUploadData;

    // A null result means no rotated file could be made, and the entry is then uploaded unrotated.
    File file = Images.getRotatedFile(imageOrientation, path, activity);
    if (null != file) {
      return FileUploadData.create(file.getAbsolutePath(), getThumbnail(file.getAbsolutePath()), fileUploadData);
    }

    return fileUploadData;
  }

  /**
   * Posted to the UI thread, so the field may receive the entry after call has already started the
   * upload.
   */
  private void updateFileUploadData(final FileUploadData fileUploadData) {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        uploadField.updateFileUploadData(fileUploadData);
      }
    });
  }

  private Bitmap getThumbnail(String path) {
    return Images.generateThumbnail(
            path,
            activity.getResources().getDimensionPixelSize(R.dimen.image_upload_preview_height),
            activity.getResources().getDimensionPixelSize(R.dimen.image_upload_preview_width)
    );
  }

  private File copyFile(File source, File destination) {
    // Refuses to copy when source and destination are equal File objects, since copying a file
    // onto itself is not allowed.
    if (source.equals(destination)) {
      throw new IllegalStateException("Cannot copy the same file over itself: " + source);
    }
    try {
      Files.copy(source, destination);
      Timber.d(
              "%s was copied to %s",
              source.getAbsoluteFile().toString(),
              destination.getAbsoluteFile().toString()
      );
      return destination;
    } catch (IOException e) {
      Timber.e(e, "Error occurred while copying file");
      throw new RuntimeException("Error occurred while copying file", e);
    }
  }

  public MultipleFileUploadField getUploadField() {
    return uploadField;
  }

  public FileUploadData getFileUploadData() {
    return fileUploadData;
  }

  public String getPath() {
    return path;
  }

  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    this.isCancelled = true;
    return super.cancel(mayInterruptIfRunning);
  }

  public boolean isValid() {
    return !isCancelled;
  }
}
