package com.talsatra.android.ui.tasks;

import android.net.Uri;

import com.talsatra.android.service.DownloadStateListener;
import com.talsatra.android.service.FileService;

import timber.log.Timber;

/**
 * Reads only a document's metadata (content type and disposition) in the background, queued with
 * the downloads, and reports it or the error to the listener.
 */
public class DownloadDocumentMetadataTask extends DownloadTask {

    private final Uri downloadUrl;
    private final FileService service;
    private final DownloadStateListener listener;
    private Exception exception;
    private String contentType;
    private String contentDisposition;

    public DownloadDocumentMetadataTask(Uri downloadUrl, FileService service, DownloadStateListener listener) {
        this.downloadUrl = downloadUrl;
        this.service = service;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            service.downloadFileMetadata(downloadUrl, new FileService.DownloadState() {
                @Override
                public void onProgressUpdate(int percentage) {
                    // a metadata request has no body, so no progress to report
                }

                @Override
                public void onMetadataReceived(String inContentType, String inContentDisposition) {
                    contentType = inContentType;
                    contentDisposition = inContentDisposition;
                }
            });
        } catch (Exception e) {
            Timber.e(e, "Problem downloading file metadata.");
            exception = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void status) {
        if (exception != null) {
            listener.onDownloadError(downloadUrl, exception);
        } else {
            listener.onDownloadMetadataSuccess(downloadUrl, contentType, contentDisposition);
        }
        completeAndStart(this);
    }
}
