/*
 * Declares how the app builds Android Intents: capturing a photo, video or drawing into a given
 * File, picking gallery media or any file, sharing text, links or a Uri, and opening settings,
 * accounts, filters, error details or a web browser. Two further methods launch an Intent built
 * here from an Activity.
 */
package com.talsatra.android.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talsatra.android.model.records.Facet;

import java.io.File;
import java.util.Collection;
import java.util.List;

/**
 * Provides intent creation
 */
public interface IntentProvider {
  Intent createCameraIntent(Context context, File file);

  Intent createVideoIntent(Context context, File file);

  Intent createDrawNoteIntent(Context context, File file);

  Intent createVideoGalleryIntent();

  /**
   * useMultiSelect is the only input, so the gallery intent needs no Context or target File.
   */
  Intent createPhotoGalleryIntent(boolean useMultiSelect);

  Intent createAnyFileChooserIntent(boolean isMultiselectionAllowed);

  Intent createHomeIntent(Context context);

  Intent createLocationSettingsIntent(Context context);

  Intent createTextShareIntent(Activity context, String text);

  Intent createShareIntent(Activity context, Uri uri, String simpleMimeType);

  Intent createBarcodeScanningIntent(Activity activity, Collection<String> barcodeFormats);

  Intent createAccountsListIntent(Activity activity);

  Intent createLinkShareIntent(Context context, String link);

  Intent createAppSettingsIntent(Context context);

  Intent createFiltersIntent(Context context, List<Facet> facets);

  Intent createErrorDetailsIntent(Context context, String message, String detailedMessage);

  Intent createWebBrowserIntent(Uri folderContentsLink);

  /**
   * requestCode comes back in the Activity's result callback and tells this request apart from
   * others.
   */
  void startActivityForResult(Activity activity, Intent intent, int requestCode);

  void startActivity(Activity activity, Intent intent);
}
