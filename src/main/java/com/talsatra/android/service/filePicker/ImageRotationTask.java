/*
 * Rotates a camera image in the background and, when the metadata asks for one, builds a
 * thumbnail, then hands the result back to FilePicker. The call method does the work. onSuccess
 * forwards the rotated metadata. onException reports the original metadata marked as failed
 * rotation, so the listener still receives a result.
 */
package com.talsatra.android.service.filePicker;

import android.content.Context;
import android.graphics.Bitmap;

import com.talsatra.android.Images;
import com.talsatra.android.ui.tasks.SafeAsyncTask;

import java.io.File;

import timber.log.Timber;

/**
 * An async task responsible for rotating an image and optionally building a thumbnail
 */
public class ImageRotationTask extends SafeAsyncTask<FileMetadata> {

    private final FileMetadata fileMetadata;
    private final String callbackId;
    private final Context context;
    private final FilePicker filePicker;

    public ImageRotationTask(final String callbackId,
                             final FileMetadata fileMetadata, final Context context,
                             final FilePicker filePicker) {
        this.callbackId = callbackId;
        this.fileMetadata = fileMetadata;
        this.context = context;
        this.filePicker = filePicker;
    }

    @Override
    public FileMetadata call() throws Exception {
        final File outFile = getRotatedFile();
        final FileMetadata metadataAfterRotation = FileMetadata.createMetadataAfterRotation(fileMetadata, outFile);
        // The thumbnail is built from the post-rotation metadata so it points at the rotated file,
        // while the flag is read from the original metadata.
        return fileMetadata.shouldCreateBitMap() ? FileMetadata.createMetadataWithBitMapCreated(metadataAfterRotation,
                createBitmap(metadataAfterRotation)) : metadataAfterRotation;
    }

    public File getRotatedFile() {
        return Images.getRotatedFile(fileMetadata.getOrientation(), fileMetadata.getAbsolutePath(), context);
    }

    public Bitmap createBitmap(final FileMetadata fileMetadata) {
        return Images.buildThumbnailForAttachment(context, fileMetadata.isVideo(), fileMetadata.getAbsolutePath());
    }

    @Override
    public void onSuccess(final FileMetadata metadata) throws Exception{
        // FilePicker passes this to its listener with a null picker action id.
        filePicker.onFileCopySuccess(callbackId, metadata);
    }

    @Override
    public void onException(final Exception e) throws RuntimeException{
        Timber.e(e, "Error while rotating the file");
        final FileMetadata fileMetadata = FileMetadata.createMetadataFailedRotation(this.fileMetadata);
        // Goes through onFileCopySuccess instead of onFileCopyFailure, so the error is carried by
        // the rotation metadata rather than wrapped by FileMetadata.createError.
        filePicker.onFileCopySuccess(callbackId, fileMetadata);
    }
}
