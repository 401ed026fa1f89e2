/*
 * Exposes a show method to React Native that opens the native image viewer for one remote image.
 * It takes the activity the bridge currently holds, builds the viewer intent, packs a single image
 * entry into it and starts the viewer.
 */
package com.talsatra.android.react.modules;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.talsatra.android.ui.ImageViewerActivity;
import com.talsatra.android.ui.fragments.state.ImageData;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.google.common.collect.Lists;

import org.parceler.Parcels;

/**
 * Module for rendering the image viewer from react code
 */
@ReactModule(name = ImageViewerModule.NAME)
public class ImageViewerModule extends ReactContextBaseJavaModule {
    public static final String NAME = "ImageViewerModule";

    public ImageViewerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void show(String imageUri, String fileName) {
        Activity activity = getCurrentActivity();
        // Without a current activity there is nothing to start the viewer from, and a null URI
        // cannot be parsed, so the call is dropped without error.
        if (activity == null || imageUri == null) {
            return;
        }

        Intent intent = ImageViewerActivity.getViewerIntent(activity);

        ImageData imageData = ImageData.remoteFile(Uri.parse(imageUri), null, null, fileName, true);
        // The single entry goes in as a one-element list, wrapped with Parceler so the intent can
        // carry it, under the IMAGES key.
        intent.putExtra("IMAGES", Parcels.wrap(Lists.newArrayList(imageData)));

        ImageViewerActivity.startViewerActivity(activity, intent);
    }
}
