/*
 * Builds Android intents for the app's own screens and for system actions: photo, video and file
 * pickers, camera and video capture, note drawing, the browser, share sheets, settings pages,
 * barcode scanning, and the accounts, home, filters and error-details screens. Most builders only
 * assemble an intent and return it. The caller launches it, either directly or through the two
 * start methods at the end, which pass straight to the given activity. Several builders drop an
 * analytics breadcrumb named after the method before returning, so analyticsService must be
 * injected before any of them is called.
 */
package com.talsatra.android.service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.core.app.ShareCompat;

import com.talsatra.android.TalsatraConfigurations;
import com.talsatra.android.R;
import com.talsatra.android.model.records.Facet;
import com.talsatra.android.ui.AccountsActivity;
import com.talsatra.android.ui.BarcodeScanningActivity;
import com.talsatra.android.ui.DrawNoteActivity;
import com.talsatra.android.ui.ErrorDetailsComposeActivity;
import com.talsatra.android.ui.FiltersActivity;
import com.talsatra.android.ui.HomeActivity;
import com.google.zxing.integration.android.IntentIntegrator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.parceler.Parcels;

public class TempoIntentProvider extends AbstractIntentProvider {

    /**
     * Camera id passed to the barcode scanner in createBarcodeScanningIntent.
     */
    private static final int DEFAULT_CAMERA_ID = 0;
    private static final String IMAGE = "image/*";
    private static final String ANY_FILE = "*/*";
    private static final String VIDEO = "video/*";
    private static final String PACKAGE = "package:";
    private static final String BLANK_SCANNING_PROMPT = "";
    private static final String PLAIN_TEXT = "text/plain";

    // Share targets hidden from the link share chooser
    private static final Set<String> excludedPackages = new HashSet<>(
            Arrays.asList("com.facebook.katana",
                    "com.flickr.android",
                    "com.sina.weibo",
                    "com.twitter.android",
                    "com.instagram.android",
                    "com.vimeo.android.videoapp"));

    /**
     * Field-injected, so it stays null until the injector fills it, and every builder that drops a
     * breadcrumb dereferences it.
     */
    @Inject
    AnalyticsService analyticsService;

    /**
     * Source of an optional custom camera action; createCameraIntent falls back to the standard
     * image capture action when it returns null.
     */
    @Inject
    TalsatraConfigurations talsatraConfigurations;

    /**
     * Empty constructor marked for injection so the framework can create the instance and then
     * fill the injected fields.
     */
    @Inject
    public TempoIntentProvider() {

    }

    @Override
    public Intent createPhotoGalleryIntent(boolean isMultiselectionAllowed) {
        analyticsService.dropBreadCrumb(getClass().getSimpleName(), "createPhotoGalleryIntent", "");

        // ACTION_GET_CONTENT with CATEGORY_OPENABLE limits the picker to content that can be
        // opened as a stream; the MIME type narrows it to images.
        Intent photoGalleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoGalleryIntent.setType(IMAGE);
        photoGalleryIntent.addCategory(Intent.CATEGORY_OPENABLE);

        // The extra is added only when true; without it the picker keeps its single-selection
        // default.
        if (isMultiselectionAllowed) {
            photoGalleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }

        return photoGalleryIntent;
    }

    @Override
    public Intent createVideoGalleryIntent() {
        Intent videoGalleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        videoGalleryIntent.setType(VIDEO);
        videoGalleryIntent.addCategory(Intent.CATEGORY_OPENABLE);

        return videoGalleryIntent;
    }

    @Override
    public Intent createCameraIntent(Context context, File imageFile) {
        // The breadcrumb records the configured action, or null when none is set, before the
        // branch below picks one.
        String cameraFromConfiguration = talsatraConfigurations.getCustomCameraIntent();
        analyticsService.dropBreadCrumb(getClass().getSimpleName(), "createCameraIntent", cameraFromConfiguration);

        // A non-null configured value replaces ACTION_IMAGE_CAPTURE as the action; both branches
        // pass the same file to createInternalMediaStoreIntent.
        if (cameraFromConfiguration != null) {
            return createInternalMediaStoreIntent(context, imageFile, cameraFromConfiguration);
        } else {
            return createInternalMediaStoreIntent(context, imageFile, MediaStore.ACTION_IMAGE_CAPTURE);
        }
    }

    @Override
    public Intent createDrawNoteIntent(Context context, File imageFile) {
        Intent intent = new Intent(context, DrawNoteActivity.class);
        // The target file goes in the standard MediaStore output extra as a file-scheme Uri built
        // from its path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        return intent;
    }

    @Override
    public Intent createWebBrowserIntent(Uri targetUri) {
        return new Intent(Intent.ACTION_VIEW).setData(targetUri);
    }

    @Override
    public Intent createShareIntent(Activity activity, Uri uri, String type) {
        // ShareCompat builds a send intent that carries the stream; setDataAndType then also
        // places the Uri in the data field with an explicit MIME type, so the read grant added
        // below covers it.
        Intent shareIntent = ShareCompat.IntentBuilder.from(activity)
                .setStream(uri)
                .getIntent();
        shareIntent.setDataAndType(uri, type);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return shareIntent;
    }

    @Override
    public Intent createTextShareIntent(Activity activity, String text) {

        Intent shareIntent = ShareCompat.IntentBuilder.from(activity)
                .setText(text)
                .getIntent();
        // The MIME type is set after the builder runs, which replaces any type the builder chose.
        shareIntent.setType(PLAIN_TEXT);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return shareIntent;
    }

    @Override
    public Intent createLinkShareIntent(Context context, String shareString) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        // The localized subject template has its placeholder filled with the app name.
        String shareSubject = String.format(context.getString(R.string.share_subject),
                context.getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareString);

        // Wrapping the intent in a chooser is what lets EXTRA_EXCLUDE_COMPONENTS take effect,
        // because that extra belongs to the chooser and not to the send intent.
        final Intent chooserIntent = Intent.createChooser(shareIntent,
                context.getString(R.string.share_using));

        chooserIntent.putExtra(
                Intent.EXTRA_EXCLUDE_COMPONENTS,
                excludeShareOptions(context, shareIntent).toArray(new Parcelable[0]));

        return chooserIntent;
    }

    /**
     * Returns the components of installed share targets whose package is in excludedPackages, or
     * an empty list when nothing handles the intent or nothing matches.
     */
    private ArrayList<ComponentName> excludeShareOptions(Context context, Intent shareIntent) {
        ArrayList<ComponentName> excluded = new ArrayList<>();

        // Flags of 0 apply no extra filtering. Each ResolveInfo names one activity, so a listed
        // package with two share activities yields two excluded components.
        List<ResolveInfo> matches = context.getPackageManager().queryIntentActivities(shareIntent, 0);
        if (matches.isEmpty()) {
            return excluded;
        }

        for (ResolveInfo info : matches) {
            String packageName = info.activityInfo.packageName;
            if (excludedPackages.contains(packageName)) {
                excluded.add(new ComponentName(packageName, info.activityInfo.name));
            }
        }

        return excluded;
    }

    @Override
    public Intent createVideoIntent(Context context, File videoFile) {
        return createInternalMediaStoreIntent(context, videoFile, MediaStore.ACTION_VIDEO_CAPTURE);
    }

    @Override
    public Intent createAnyFileChooserIntent(boolean isMultiselectionAllowed) {
        Intent anyFileIntent = new Intent(Intent.ACTION_GET_CONTENT);
        anyFileIntent.setType(ANY_FILE);
        anyFileIntent.addCategory(Intent.CATEGORY_OPENABLE);

        if (isMultiselectionAllowed) {
            anyFileIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }

        analyticsService.dropBreadCrumb(getClass().getSimpleName(), "createAnyFileChooserIntent", "");
        return anyFileIntent;
    }

    @Override
    public Intent createAppSettingsIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The settings screen for this app is selected by a package-scheme Uri built from its
        // package name.
        intent.setData(Uri.parse(PACKAGE + context.getPackageName()));
        // NEW_TASK allows starting from a non-activity context; NO_HISTORY and
        // EXCLUDE_FROM_RECENTS keep the settings screen out of the back stack and the recents
        // list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        analyticsService.dropBreadCrumb(getClass().getSimpleName(), "createAppSettingsIntent", "");
        return intent;
    }

    @Override
    public Intent createLocationSettingsIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        analyticsService.dropBreadCrumb(getClass().getSimpleName(), "createLocationSettingsIntent", "");
        return intent;
    }

    @Override
    public Intent createBarcodeScanningIntent(Activity activity, Collection<String> barcodeFormats) {
        IntentIntegrator integrator = new IntentIntegrator(activity);
        // The scanner is set up for the requested formats, the default camera, this app's capture
        // activity, a blank prompt and no beep; createScanIntent then builds the intent without
        // launching it.
        integrator.setDesiredBarcodeFormats(barcodeFormats)
                .setCameraId(DEFAULT_CAMERA_ID)
                .setCaptureActivity(BarcodeScanningActivity.class)
                .setPrompt(BLANK_SCANNING_PROMPT)
                .setBeepEnabled(false);
        analyticsService.dropBreadCrumb(getClass().getSimpleName(), "createBarcodeScanningIntent", "");
        return integrator.createScanIntent();
    }

    @Override
    public Intent createAccountsListIntent(Activity activity) {
        Intent intent = new Intent(activity, AccountsActivity.class);
        // CLEAR_TOP brings an existing accounts screen forward and removes the activities above it
        // in its task, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        analyticsService.dropBreadCrumb(getClass().getSimpleName(), "createAccountsListIntent", "");
        return intent;
    }

    @Override
    public Intent createHomeIntent(Context context) {
        return new Intent(context, HomeActivity.class);
    }

    @Override
    public Intent createFiltersIntent(Context context, List<Facet> facets) {
        // The facets are copied into an ArrayList before wrapping, so any List implementation can
        // be parceled; FiltersActivity must read them back under the same RECORD_FACETS key.
        Parcelable parcel = Parcels.wrap(new ArrayList<Facet>(facets));
        return new Intent(context, FiltersActivity.class).putExtra("RECORD_FACETS", parcel);
    }

    @Override
    public Intent createErrorDetailsIntent(Context context, String errorSummary, String errorDetails) {
        Intent intent = new Intent(context, ErrorDetailsComposeActivity.class);
        // These extra keys must match the ones the error details screen reads.
        intent.putExtra("ERROR_SUMMARY", errorSummary);
        intent.putExtra("EXPRESSION_ERROR_STACKTRACE", errorDetails);
        analyticsService.dropBreadCrumb(getClass().getSimpleName(), "createErrorDetailsIntent", "");
        return intent;
    }

    @Override
    public void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        // The requestCode comes back with the result in the activity's onActivityResult, so
        // callers can match the result to this launch.
        activity.startActivityForResult(intent, requestCode);
    }
}
