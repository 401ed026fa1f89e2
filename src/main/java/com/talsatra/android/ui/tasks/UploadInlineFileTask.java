/*
 * Uploads one file picked for a form field through FormService and keeps the field's displayed
 * value and state in step. In call, a file not yet copied is first streamed from the content
 * resolver into the temp folder, or into the engine's offline file for offline forms. An image
 * that needs rotating is then replaced by a rotated JPEG in the cache. When an engine exists, an
 * offline copy is ensured and handed to the reevaluation setter before the upload. Field updates
 * are posted with runOnUiThread, and cancel sets a flag that call checks once, after the copy.
 */
package com.talsatra.android.ui.tasks;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;

import com.talsatra.android.Files2;
import com.talsatra.android.Images;
import com.talsatra.android.R;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.dui.ReevaluationEngine.ReevaluationValueSetter;
import com.talsatra.android.model.InlineFileUploadResponse;
import com.talsatra.android.model.forms.FileUploadField;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.FormService;
import com.talsatra.android.ui.forms.FileUploadView.FileUploadViewValue;
import com.google.common.io.Files;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.springframework.util.FileCopyUtils;

import timber.log.Timber;

public class UploadInlineFileTask extends SafeAsyncTask<InlineFileUploadResponse> {
  private final ReevaluationEngine engine;
  private final String activityId;
  private final FileUploadField uploadField;
  private final FormService service;
  private final Uri uploadServletUrl;
  private final Activity activity;
  private final FileManager fileManager;
  private final String path;
  private final ContentResolver contentResolver;
  private final ReevaluationValueSetter paramSetter;
  /**
   * Reassigned by each step of call, so later steps and the final upload read the copied or
   * rotated version rather than the one passed in.
   */
  private FileUploadViewValue value;
  /**
   * Volatile so that a cancel made on another thread is seen by call without any other
   * synchronisation.
   */
  private volatile boolean isCancelled;

  public UploadInlineFileTask(
      String activityId,
      Uri uploadServletUrl,
      FileUploadField uploadField,
      FormService service,
      FileUploadViewValue value,
      ReevaluationValueSetter paramSetter,
      Activity activity,
      ReevaluationEngine engine, // may be null
      FileManager fileManager
  ) {
    this.uploadServletUrl = uploadServletUrl;
    this.activityId = activityId;
    this.uploadField = uploadField;
    this.service = service;
    this.value = value;
    this.paramSetter = paramSetter;
    this.activity = activity;
    this.engine = engine;
    this.fileManager = fileManager;

    // Captured once from the original value: the content URI string if the file is not yet copied,
    // else its source path. Later reassignments of value do not change what getPath returns.
    this.path = value.isFileNotCopied() ? value.getUri().toString() : value.getUploadSourcePath();

    this.contentResolver = activity.getContentResolver();
  }

  @Override
  public InlineFileUploadResponse call() throws Exception {
    if (value.isFileNotCopied()) {
      updateState(FileUploadField.UploadState.COPYING_FILE);
      // copy file to temp location
      value = copyFileFromContentResolver(value.getUri());
      // This is the only cancellation check. By this point the field has already been set to
      // COPYING_FILE and has received the renamed value, and returning null skips the upload.
      if (isCancelled) { // Check if cancel occurred while copying
        return null;
      }
      updateState(FileUploadField.UploadState.IN_PROGRESS);
    }

    value = prepareValue();

    if (engine != null) {
      // A value coming straight from copyFileFromContentResolver, and left unrotated, already has
      // its prepared file set to the copy, so no second copy is made.
      if (value.getPreparedUploadFile() == null) {
        // make sure we have an offline version of this upload file
        File offlineFile = engine.getOfflineFile(value.getUploadSourceFile().getName());
        if (offlineFile != null) {
          // Step 1: Save the offline file to the prepared file's ref in the field
          value.setPreparedUploadFile(offlineFile);

          // Step 2: Copy the source file to ^that^ file
          copyFile(value.getUploadSourceFile(), value.getPreparedUploadFile());
        }
      }
      paramSetter.setUploadFile(value.getFileForUpload());
    }

    updateValue(value);
    return service.uploadInlineFile(value.getFileForUpload(), value.getFileName(), activityId, uploadServletUrl);
  }

  private FileUploadViewValue copyFileFromContentResolver(Uri uri) throws Exception {
    // A null sanitized name aborts with a SecurityException before the field is renamed or
    // anything is written.
    String sanitizedFileName = Files2.getSanitizedFileName(uri, activity);
    if (sanitizedFileName == null) throw new SecurityException("Invalid file");
    value.setFileName(sanitizedFileName);
    updateValue(value);
    File copied = new File(fileManager.getTempFolderPath(), sanitizedFileName);
    
    // For offline forms the target becomes the engine's offline file with the same name, and the
    // temp-folder path is not used.
    if (null != engine && engine.isOfflineForm()) {
      copied = engine.getOfflineFile(copied.getName());
    }
    InputStream in = contentResolver.openInputStream(uri);
    FileOutputStream out;
    try {
      out = new FileOutputStream(copied);
    } catch (IOException e) {
      if (in != null) in.close();
      throw e;
    }
    FileCopyUtils.copy(in, out);
    // The new value points at the copy and records the copy as its prepared file, so the engine
    // step in call skips another copy.
    FileUploadViewValue fileUploadValue = FileUploadViewValue.pick(copied.getAbsolutePath(), null);
    fileUploadValue.setFileName(sanitizedFileName);
    if (fileUploadValue.canShowThumbnail()) fileUploadValue.setThumbnail(getThumbnail(copied.getAbsolutePath()));
    fileUploadValue.setPreparedUploadFile(copied);
    return fileUploadValue;
  }

  private FileUploadViewValue prepareValue() {
    // Only values that can show a thumbnail are checked for orientation; all other values pass
    // through unchanged.
    if (!value.canShowThumbnail()) return value;
    String path = value.getUploadSourcePath();
    int imageOrientation = Images.getImageOrientation(path);
    if (!Images.shouldImageBeRotated(imageOrientation)) return value;

    try {
      Bitmap bitmap = Images.getOrientedBitmap(path, imageOrientation);
      File bitmapFile = Images.cacheBitmapAsJpeg(
            activity.getCacheDir(),
            new File(path).getName(),
            bitmap
      );
      return FileUploadViewValue.pick(bitmapFile.getAbsolutePath(), getThumbnail(bitmapFile.getAbsolutePath()));
    } catch (Exception e) {
      return value;
    }
  }

  /**
   * Posted rather than run inline, so the field may receive the value after call has moved on.
   */
  private void updateValue(final FileUploadViewValue value) {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        uploadField.updateFileUploadViewValue(value);
      }
    });
  }

  private void updateState(final FileUploadField.UploadState uploadState) {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        uploadField.updateState(uploadState);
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

  public FileUploadField getUploadField() {
    return uploadField;
  }

  public String getPath() {
    return path;
  }

  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    this.isCancelled = true;
    return super.cancel(mayInterruptIfRunning);
  }

  /**
   * Becomes false as soon as cancel is called, whatever super.cancel returned.
   */
  public boolean isValid() {
    return !isCancelled;
  }
}
