package com.talsatra.android.react.modules;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.talsatra.android.R;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.filePicker.FileMetadata;
import com.talsatra.android.ui.ImageViewerActivity;
import com.talsatra.android.ui.forms.AbstractDownloadLinkView;
import com.talsatra.android.ui.fragments.state.ImageData;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.google.common.collect.Lists;

import java.io.File;
import java.net.URI;

import org.parceler.Parcels;

import timber.log.Timber;

/**
 * This module will open documents using the image viewer or the appropriate native document opener app.
 */
@ReactModule(name = "DocumentViewerModule")
public class DocumentViewerModule extends ReactContextBaseJavaModule {

    private static final String NAME = "DocumentViewerModule";
    @Override
    public String getName() {
        return NAME;
    }

    public DocumentViewerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Opens a selected document for viewing, in the image viewer for supported images
     * and otherwise in an external app.
     *
     * @param uri The URI of the document to be opened.
     * @param uuid The UUID of the document to be opened.
     * @param mimeType The mime type of the document to be opened.
     */
    @ReactMethod
    public void open(String uri, String uuid, String mimeType) {
        final Activity currentActivity = getCurrentActivity();
        if (currentActivity != null && uri != null) {
            // File(URI) accepts only absolute, hierarchical file: URIs; any other string throws
            // IllegalArgumentException.
            File file = new File(URI.create(uri));
            // The MIME type is derived from the file name in the URI, falling back to the passed mime type.
            String mimeTypeFromFileName = FileMetadata.getMimeTypeFromFileName(uri);
            if (mimeTypeFromFileName == null) {
                mimeTypeFromFileName = mimeType;
            }
            // The image viewer takes precedence, then an external app, and a toast is shown when
            // neither can display the type.
            if (ImageViewerActivity.isSupportedMimeType(mimeTypeFromFileName)) {
                Intent viewerIntent = ImageViewerActivity.getViewerIntent(currentActivity);
                viewerIntent.putExtra("IMAGES", Parcels.wrap(Lists.newArrayList(ImageData.localFile(file))));
                ImageViewerActivity.startViewerActivity(currentActivity, viewerIntent);
            } else if (AbstractDownloadLinkView.isViewable(currentActivity, mimeTypeFromFileName)) {
                Intent viewFileIntent = new Intent(Intent.ACTION_VIEW);
                // External apps cannot read the app's private file path directly, so they get a
                // sharable URI plus a read-permission grant.
                Uri sharableUri = FileManager.getSharableUri(currentActivity, file);
                viewFileIntent.setDataAndType(sharableUri, mimeTypeFromFileName);
                viewFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                currentActivity.startActivity(viewFileIntent);
            } else {
                Toast.makeText(currentActivity, R.string.file_upload_file_not_viewable, Toast.LENGTH_LONG).show();
            }
        } else {
            // A missing activity or a null URI is only logged.
            Timber.tag(NAME).d("Cannot open the document");
        }
    }


}
