package com.talsatra.android.service;

import android.net.Uri;

/**
 * Hears how a download goes: its metadata, progress, and success or failure.
 */
public interface DownloadStateListener {
  void onDownloadMetadataSuccess(Uri uri, String contentType, String contentDispositionHeader);

  void onDownloadProgress(Uri uri, int percentageProgress);

  void onDownloadSuccess(Uri uri, String contentType, String contentDispositionHeader);

  void onDownloadError(Uri uri, Exception exception);
}
