/*
 * Copies picked files in the background and reports each outcome to the FilePicker. copyFile
 * registers a task under its callback id plus destination path, then queues it on one
 * single-thread executor shared by every manager, so copies run one after another. A task reports
 * its result only if finished still finds it registered, so a task taken out by
 * removeTaskFromQueue or removeAllTasks stays silent even when its work completes.
 */
package com.talsatra.android.service.filePicker;

import android.content.Context;

import com.talsatra.android.Images;
import com.talsatra.android.ui.tasks.SafeAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Copies picked files from their content provider into the app's folders, one at a time, and tells
 * the picker of each result; a copy still waiting can be taken off the queue.
 */
public class FileCopyManager {
  private static final Executor SERIAL = Executors.newSingleThreadExecutor();

  private final FilePicker filePicker;
  /**
   * Keyed by callbackId plus destination path, so a second copy to the same pair replaces the
   * first entry, and the replaced task no longer reports.
   */
  private final Map<String, CopyTask> tasks = new LinkedHashMap<>();

  public FileCopyManager(FilePicker filePicker) {
    this.filePicker = filePicker;
  }

  public synchronized void copyFile(String callbackId, Context context, FileMetadata fileMetadata, File dst) {
    final CopyTask task = new CopyTask(callbackId, context, fileMetadata, dst);
    tasks.put(callbackId + dst.getPath(), task);
    task.executor(SERIAL).execute();
  }

  public synchronized void removeTaskFromQueue(String callbackId) {
    // Cancels and drops every task of that callback, whatever its destination; cancel(true) may
    // interrupt a copy already running.
    tasks.entrySet().removeIf(entry -> {
      if (entry.getValue().callbackId.equals(callbackId)) {
        entry.getValue().cancel(true);
        return true;
      }
      return false;
    });
  }

  public synchronized void removeAllTasks() {
    for (CopyTask task : tasks.values()) {
      task.cancel(true);
    }
    tasks.clear();
  }

  /**
   * True only for the first call on a task that is still registered, which keeps a task from
   * reporting twice or after it was removed.
   */
  private synchronized boolean finished(CopyTask task) {
    return tasks.values().remove(task);
  }

  private final class CopyTask extends SafeAsyncTask<FileMetadata> {
    final String callbackId;
    private final Context context;
    private final FileMetadata fileMetadata;
    private final File dst;

    CopyTask(String callbackId, Context context, FileMetadata fileMetadata, File dst) {
      this.callbackId = callbackId;
      this.context = context;
      this.fileMetadata = fileMetadata;
      this.dst = dst;
    }

    @Override
    public FileMetadata call() throws Exception {
      // The content resolver can return null when the provider gives no stream; that becomes an
      // IOException, so onException deletes the partial destination and reports failure.
      try (InputStream in = context.getContentResolver().openInputStream(fileMetadata.getUri());
           OutputStream out = new FileOutputStream(dst)) {
        if (in == null) {
          throw new IOException("No content at " + fileMetadata.getUri());
        }
        final byte[] buffer = new byte[8192];
        for (int read = in.read(buffer); read >= 0; read = in.read(buffer)) {
          out.write(buffer, 0, read);
        }
      }
      final FileMetadata copied = FileMetadata.createMetadataAfterCopy(fileMetadata, dst);
      return copied.shouldCreateBitMap()
          ? FileMetadata.createMetadataWithBitMapCreated(copied, Images.buildThumbnailForAttachment(context, copied.isVideo(), copied.getAbsolutePath()))
          : copied;
    }

    @Override
    protected void onSuccess(FileMetadata copied) {
      if (finished(this)) {
        filePicker.onFileCopySuccess(callbackId, copied);
      }
    }

    @Override
    protected void onException(Exception e) {
      if (finished(this)) {
        dst.delete();
        filePicker.onFileCopyFailure(callbackId, fileMetadata);
      }
    }
  }
}
