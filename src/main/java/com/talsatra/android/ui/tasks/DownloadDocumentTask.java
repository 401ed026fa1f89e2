/*
 * Downloads a URI into a given OutputStream through FileService on a background thread, then tells
 * a DownloadStateListener about progress, failure or success with the received content type and
 * disposition. doInBackground stores metadata and any exception in fields instead of throwing,
 * onProgressUpdate forwards each percentage, and onPostExecute picks the error or success callback
 * before calling completeAndStart.
 */
package com.talsatra.android.ui.tasks;

import android.net.Uri;

import com.talsatra.android.service.DownloadStateListener;
import com.talsatra.android.service.FileService;

import java.io.OutputStream;

import timber.log.Timber;

public class DownloadDocumentTask extends DownloadTask {

    private final FileService service;
    private final OutputStream downloadLocation;
    private final DownloadStateListener listener;
    private final Uri downloadUrl;
    private Exception exception;
    private String contentType;
    private String contentDisposition;

    public DownloadDocumentTask(Uri downloadUrl, OutputStream downloadLocation, FileService service, DownloadStateListener listener) {
        this.service = service;
        this.downloadLocation = downloadLocation;
        this.downloadUrl = downloadUrl;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // These callbacks run during downloadFile on the worker thread; the metadata they store is
        // read later in onPostExecute.
        FileService.DownloadState downloadState = new FileService.DownloadState() {
            @Override
            public void onProgressUpdate(int percentage) {
                publishProgress(percentage);
            }

            @Override
            public void onMetadataReceived(String inContentType, String inContentDisposition) {
                contentType = inContentType;
                contentDisposition = inContentDisposition;
            }
        };
        // Any exception is kept rather than rethrown, so onPostExecute can report it through the
        // listener.
        try {
            service.downloadFile(downloadLocation, downloadUrl, downloadState);
        } catch (Exception exception) {
            Timber.e(exception, "Problem downloading file. ");
            this.exception = exception;
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Only the first value is used, because each publishProgress call passes a single
        // percentage.
        listener.onDownloadProgress(downloadUrl, values[0]);
    }

    @Override
    protected void onPostExecute(Void status) {
        if (exception != null) {
            listener.onDownloadError(downloadUrl, exception);
        } else {
            listener.onDownloadSuccess(downloadUrl, contentType, contentDisposition);
        }
        // Runs after the listener in both the error and the success case.
        completeAndStart(this);
    }
}
