package com.talsatra.android.service.filePicker;

import android.content.Intent;

/**
 * Starts a picker's intent and keeps its metadata, to hand the result back to the picker.
 */
public interface FilePickerIntentInitiator {
  void startActivityWithResult(Intent intent, FilePicker.UploadActivityMetadata uploadActivityMetadata);
}
