package com.talsatra.android.service.filePicker;

/**
 * Hears the files a {@link FilePicker} picked; no files means the pick was cancelled.
 */
public interface FilePickerListener {
  void onPickerResult(String requestId, String type, FileMetadata... files);

  /** Whether a file at that path is attached already; a listener that keeps no attachments has none. */
  default boolean isDuplicateAttachment(String path) {
    return false;
  }
}
