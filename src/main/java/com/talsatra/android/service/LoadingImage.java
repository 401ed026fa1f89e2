/*
 * Shows one downloaded image inside a placeholder layout and switches among the placeholder, the
 * image and an optional error view as a download proceeds. The constructor parses the source URI
 * and fixes the display and resize sizes. initialize() then resets the views, asks the FileManager
 * for the file's state, and either starts a download or, if the file is already present, restores
 * a cached placeholder size and queues a load. Download callbacks set the state and call
 * updateViews, which picks the view to show and queues a decode. queueImageLoad decodes only while
 * the placeholder lies on screen inside a ScrollView, and it records the measured size in a
 * per-activity map that later instances read.
 */
package com.talsatra.android.service;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.talsatra.android.Images;
import com.talsatra.android.R;
import com.talsatra.android.Throwables2;
import com.talsatra.android.ui.forms.ImageErrorView;
import com.talsatra.android.ui.tasks.ComponentActivityHolder;
import com.talsatra.android.ui.tasks.SafeAsyncTask;
import com.talsatra.android.widget.animations.Animations;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;

import java.io.File;
import java.util.Map;

import timber.log.Timber;

public class LoadingImage {

    /**
     * Key under which the activity holder keeps the shared dimensions map, so every LoadingImage
     * built from the same holder reads and writes one map.
     */
    private static final String DIMENSIONS_CACHE_KEY = "LoadingImageDimensionsCache";

    private final ImageView imageView;
    private final Context context;
    /**
     * Measured sizes of images already rendered, keyed by URI, thumbnail flag and display width;
     * obtained from the activity holder and shared with other instances rather than owned by this
     * one.
     */
    private final Map<ImageCacheKey, ImageViewCacheData> dimensionsCache;

    /**
     * Thumbnail bounds in pixels, taken from resources and clamped by the optional maximum image
     * size; the constructor sets them before setDimens reads them.
     */
    private int THUMBNAIL_MAX_HEIGHT;
    private int THUMBNAIL_MAX_WIDTH;

    private String errorInvalid;
    private String errorNotAvailable;
    private String errorTimeout;
    private String errorNoImage;

    private LinearLayout placeholderView;
    private ImageErrorView imageErrorView;

    private Uri imageLocation;

    /**
     * When non-null, downloads and reads go through the FileManager's resized-image calls with
     * resizeRequestWidth and resizeRequestHeight, instead of the full file at imageLocation.
     */
    private Uri imageResizeLocation;
    private int maxDisplayHeight;
    private int maxDisplayWidth;
    private int resizeRequestHeight;
    private int resizeRequestWidth;
    /**
     * Last measured image size, recorded after a successful render and used to keep the
     * placeholder at that size when the bitmap is dropped on scroll; both stay 0 until then, and
     * resizePlaceholder ignores zeros.
     */
    private int placeholderHeight;
    private int placeholderWidth;
    /**
     * Bytes of a resized image to decode instead of the file; null means the file from
     * fileManager.getImage is decoded.
     */
    private byte[] resizedImageBytes;
    String componentId;
    private boolean isThumbnail = false;
    private ImageDownloadState state = ImageDownloadState.PENDING;
    /**
     * Height passed to setDimens; onScrollPositionChanged uses it as the unit for how far off
     * screen the image may go before its bitmap is dropped.
     */
    private int activityHeight;
    private FileManager fileManager;
    final private View.OnClickListener onImageClicked;
    /**
     * Keeps queueImageLoad to one decode at a time; it is cleared on success, on a missing file,
     * or two seconds after a failed decode.
     */
    boolean isRendering = false;
    /**
     * Allows one delayed retry of the visibility check per instance; once it is set, a later
     * off-screen call does not reschedule itself.
     */
    boolean visibilityRetested = false;
    /**
     * Ensures the display bounds are halved at most once after failed decodes.
     */
    boolean sizeHalved = false;

    /**
     * Forwards FileManager callbacks to this instance; on success the content type and disposition
     * are dropped.
     */
    private final DownloadStateListener downloadStateListener = new DownloadStateListener() {

        @Override
        public void onDownloadMetadataSuccess(final Uri uri, final String contentType, final String contentDisposition) {
            LoadingImage.this.onDownloadMetadataSuccess(uri, contentType, contentDisposition);
        }

        @Override
        public void onDownloadSuccess(final Uri uri, final String contentType, final String contentDisposition) {
            LoadingImage.this.onDownloadSuccess(uri);
        }

        @Override
        public void onDownloadError(final Uri uri, final Exception e) {
            LoadingImage.this.onDownloadError(uri, e);
        }

        @Override
        public void onDownloadProgress(final Uri uri, final int progress) {
            LoadingImage.this.onDownloadProgress(uri, progress);
        }
    };

    public LoadingImage(final ImageView imageView,
                        final LinearLayout placeholderView,
                        final ImageErrorView imageErrorView,
                        final String source,
                        final int maxDisplayWidth,
                        final int maxDisplayHeight,
                        final boolean allocateHalfWidth,
                        final FileManager fileManager,
                        final ComponentActivityHolder<?> activityHolder,
                        final View.OnClickListener onImageClicked) {
        // Passing -1 for both maximum image sizes leaves the thumbnail bounds at their resource
        // values.
        this(imageView, placeholderView, imageErrorView, source, maxDisplayWidth, maxDisplayHeight, -1, -1, allocateHalfWidth,
                fileManager, activityHolder, onImageClicked);
    }

    public LoadingImage(final ImageView imageView,
                        final LinearLayout placeholderView,
                        final ImageErrorView imageErrorView,
                        final String source,
                        final int maxDisplayWidth,
                        final int maxDisplayHeight,
                        final int maxImageWidth,
                        final int maxImageHeight,
                        final boolean allocateHalfWidth,
                        final FileManager fileManager,
                        final ComponentActivityHolder<?> activityHolder,
                        final View.OnClickListener onImageClicked) {
        // Both views are required because the visibility code calls them without null checks,
        // whereas imageErrorView may be null and is checked at each use.
        this.imageView = Preconditions.checkNotNull(imageView, "imageView");
        this.placeholderView = Preconditions.checkNotNull(placeholderView, "placeholderView");
        this.imageErrorView = imageErrorView;
        this.fileManager = fileManager;
        dimensionsCache = getDimensionsCache(activityHolder);
        isThumbnail = true;
        this.onImageClicked = onImageClicked;

        context = imageView.getContext();
        final Resources res = context.getResources();
        errorInvalid = res.getString(R.string.image_error_invalid);
        errorNotAvailable = res.getString(R.string.image_error_not_available);
        errorTimeout = res.getString(R.string.image_error_timeout);
        errorNoImage = res.getString(R.string.image_error_no_image);
        // For example, a resource height of 120 px with maxImageHeight 80 gives a thumbnail height
        // of 80; with -1 it stays 120.
        THUMBNAIL_MAX_HEIGHT = res.getDimensionPixelSize(R.dimen.image_gallery_thumbnail_height);
        if (maxImageHeight != -1) {
            THUMBNAIL_MAX_HEIGHT = Math.min(maxImageHeight, THUMBNAIL_MAX_HEIGHT);
        }
        THUMBNAIL_MAX_WIDTH = res.getDimensionPixelSize(R.dimen.image_gallery_thumbnail_width);
        if (maxImageWidth != -1) {
            THUMBNAIL_MAX_WIDTH = Math.min(maxImageWidth, THUMBNAIL_MAX_WIDTH);
        }

        // A parse failure marks the image as misconfigured, so initialize shows the no-image error
        // instead of downloading.
        try {
            imageLocation = Uri.parse(source);
        } catch (Exception e) {
            // not a valid url
            state = ImageDownloadState.ERROR_MISCONFIGURED;
        }
        // Must run after isThumbnail and the thumbnail bounds are set, because setDimens reads
        // both.
        setDimens(maxDisplayWidth, maxDisplayHeight, allocateHalfWidth);
    }

    /**
     * Brings the views in line with the current state and starts or resumes loading; the existing
     * comment below covers calling it again on a recycled view.
     */
    public void initialize() {
        // Reset initial visibility. It may be this way already, but in the case
        // the view has been recycled, we should ensure that they are reset to their desired state.
        placeholderView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        if (imageErrorView != null) {
            imageErrorView.setVisibility(View.GONE);
        }
        // A null location is also treated as misconfigured, whatever the parse result was.
        if (imageLocation == null) {
            state = ImageDownloadState.ERROR_MISCONFIGURED;
        }
        // Takes the larger bound, so a 200 by 120 area lets the view grow to 200 px high until
        // updateViews applies the tighter thumbnail limits.
        imageView.setMaxHeight(Math.max(maxDisplayHeight, maxDisplayWidth));
        if (isThumbnail) {
            // Thumbnail placeholders are made square from the height, e.g. 120 by 120 for a 120 px
            // bound.
            resizePlaceholder(maxDisplayHeight, maxDisplayHeight);
            if (imageErrorView != null) {
                imageErrorView.makeThumbnail();
            }
        }

        // A misconfigured image stops here: updateViews shows the error view with the generic
        // not-available text, that text is replaced with the no-image message, and no click
        // listener or download is set up.
        if (state == ImageDownloadState.ERROR_MISCONFIGURED) {
            updateViews();
            if (imageErrorView != null) {
                imageErrorView.setMessage(errorNoImage);
            }
            return;
        }

        imageView.setOnClickListener(onImageClicked);

        // ensure image is downloaded if necessary (possible if onDownloadSuccess was never called)
        FileManager.DownloadState downloadState = (imageResizeLocation != null)
            ? fileManager.getResizedImageStateForUrl(imageResizeLocation, resizeRequestWidth, resizeRequestHeight)
            : fileManager.getFileState(imageLocation);
        // Downloads when nothing has been fetched and no result has arrived yet, or rejoins a
        // download already in flight so this instance's listener gets its result; an error state
        // with NOT_DOWNLOADED is not retried.
        if ((state == ImageDownloadState.PENDING && downloadState == FileManager.DownloadState.NOT_DOWNLOADED)
            || downloadState == FileManager.DownloadState.IN_PROGRESS) {
            downloadImage();
        }
        // For a file already on disk, a size cached by an earlier render sizes the placeholder
        // first, so the layout does not jump when the bitmap arrives.
        if (downloadState == FileManager.DownloadState.DOWNLOADED) {
            // already downloaded, so update views before loading image
            state = ImageDownloadState.DOWNLOADED;
            final ImageCacheKey key = new ImageCacheKey(imageLocation, isThumbnail, maxDisplayWidth);
            if (dimensionsCache.containsKey(key)) {
                final ImageViewCacheData dims = dimensionsCache.get(key);
                resizePlaceholder(dims.getWidth(), dims.getHeight());
            }
            updateViews();
            // Posted so the on-screen check runs on a later pass of the main looper, after the
            // placeholder has had a chance to be laid out.
            placeholderView.post(new Runnable() {
                @Override
                public void run() {
                    queueImageLoad();
                }
            });
        }
    }

    /**
     * Returns the map stored in the holder under the cache key, creating and storing an empty
     * HashMap on first use; the unchecked cast relies on nothing else being stored under that key.
     */
    public static final Map<ImageCacheKey, ImageViewCacheData> getDimensionsCache(final ComponentActivityHolder<?> activityHolder) {
        Map<ImageCacheKey, ImageViewCacheData> dimensionsCache = (Map<ImageCacheKey, ImageViewCacheData>)activityHolder.getCacheData(DIMENSIONS_CACHE_KEY);
        if (dimensionsCache == null) {
            dimensionsCache = Maps.newHashMap();
            activityHolder.addCacheData(DIMENSIONS_CACHE_KEY, dimensionsCache);
        }
        return dimensionsCache;
    }

    /**
     * Sets the display bounds and the size requested from the resize call. Outside thumbnail mode,
     * a 1000 by 600 area with allocateHalfWidth gives a display of 500 by 600, a request width of
     * max(500, 300) = 500 and a request height of 1000. The raw height becomes activityHeight in
     * both modes.
     */
    private void setDimens(final int width, final int height, final boolean allocateHalfWidth) {
        activityHeight = height;

        if (isThumbnail) {
            maxDisplayWidth = resizeRequestWidth = THUMBNAIL_MAX_WIDTH;
            maxDisplayHeight = resizeRequestHeight = THUMBNAIL_MAX_HEIGHT;
        } else {
            maxDisplayWidth = (allocateHalfWidth) ? width / 2 : width;
            maxDisplayHeight = height;

            resizeRequestWidth = allocateHalfWidth ? Math.max(width / 2, height / 2) : Math.max(width, height);
            resizeRequestHeight = Math.max(width, height);
        }
    }

    private void downloadImage() {
        if (imageResizeLocation == null) {
            fileManager.downloadImage(imageLocation, downloadStateListener);
        } else {
            fileManager.downloadResizedImageForUrl(imageResizeLocation, resizeRequestWidth, resizeRequestHeight, downloadStateListener);
        }
    }

    /**
     * A zero size leaves that dimension unchanged, so an unmeasured placeholder size of 0 does not
     * collapse the layout.
     */
    private void resizePlaceholder(final int width, final int height) {
        if (width != 0) {
            placeholderView.getLayoutParams().width = width;
        }
        if (height != 0) {
            placeholderView.getLayoutParams().height = height;
        }
    }

    /**
     * Maps the state to one view: PENDING shows the placeholder, DOWNLOADED leads to an image
     * load, and every other state shows the error view.
     */
    private void updateViews() {
        boolean placeholderVisible = state == ImageDownloadState.PENDING;
        boolean imageVisible = state == ImageDownloadState.DOWNLOADED;
        boolean errorVisible = !placeholderVisible && !imageVisible;

        // For errors, do not clear image view.  It shouldn't have an image, but in the case this view is recycled,
        // the parent is responsible for hiding the views. (This LoadingImage is unable to recycle the image view because
        // it is not the parent view.)
        if (imageVisible) {
            // only update the resized bitmap if we need to
            if (imageResizeLocation == null) {
                // Clearing resizedImageBytes makes queueImageLoad decode the file; if the file is
                // missing, any earlier bytes are kept.
                if (fileManager.getImage(imageLocation) != null) {
                    resizedImageBytes = null;
                }
            } else {
                byte[] data = fileManager.getResizedImageForUrl(imageResizeLocation, resizeRequestWidth, resizeRequestHeight);
                // Null data keeps any bytes from an earlier read.
                if (data != null) {
                    resizedImageBytes = data;
                }
            }

            // In the downloaded state, visibility is left to queueImageLoad, which swaps the
            // placeholder for the image only once a bitmap is decoded.
            queueImageLoad();

            if (isThumbnail) {
                imageView.setAdjustViewBounds(true);
                imageView.setMaxHeight(maxDisplayHeight);
                imageView.setMaxWidth(maxDisplayWidth);
            }
        }
        else {
            if (errorVisible) {
                // errors should be assigned a message
                if (imageErrorView != null) {
                    // Invalid type and timeout get their own messages; every other error state
                    // falls through to the not-available text.
                    imageErrorView.setMessage(state == ImageDownloadState.ERROR_INVALID_TYPE ? errorInvalid :
                            state == ImageDownloadState.ERROR_TIMED_OUT ? errorTimeout :
                                    errorNotAvailable);
                }
            }
            updateViewVisibility(placeholderVisible, imageVisible, errorVisible);
        }
    }

    /**
     * Walks up from the placeholder to the nearest ScrollView ancestor and reports whether any
     * part of the placeholder falls inside that ScrollView's hit rectangle; with no ScrollView
     * ancestor it returns false and queueImageLoad does not decode.
     */
    private boolean isVisible() {
        final Rect scrollBounds;
        for (ViewParent scrollParent = placeholderView.getParent(); scrollParent != null; scrollParent = scrollParent.getParent()) {
            if(scrollParent instanceof ScrollView) {
                scrollBounds = new Rect();
                ((ScrollView) scrollParent).getHitRect(scrollBounds);
                return placeholderView.getLocalVisibleRect(scrollBounds);
            }
        }
        return false;
    }

    /**
     * Decode the bitmap in a background thread, then set it asynchronously.
     */
    private void queueImageLoad() {
        final boolean isOnScreen = isVisible();

        // if it's hidden and not rendering
        if (!isOnScreen && !isRendering && imageView.getVisibility() == View.GONE) {
            placeholderView.setVisibility(View.VISIBLE);
            if (!visibilityRetested) {
                // Sometimes checking whether the view is visible still returns false for things that are
                // indeed visible. Give it another chance!
                visibilityRetested = true;
                placeholderView.postDelayed(new Runnable() {
                    @Override public void run() {
                        queueImageLoad();
                    }
                }, 2);
            }
        }
        else if (isOnScreen && !isRendering && placeholderView.getVisibility() == View.VISIBLE) {
            isRendering = true;
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode reads the header without allocating pixels, so data that is not
            // an image is rejected before the background task starts.
            options.inJustDecodeBounds = true;
            if (resizedImageBytes == null) {
                File image = fileManager.getImage(imageLocation);
                if (image == null) {
                    isRendering = false;
                    return;
                }
                BitmapFactory.decodeFile(image.getAbsolutePath(), options);
            } else {
                BitmapFactory.decodeByteArray(resizedImageBytes, 0, resizedImageBytes.length, options);
            }

            // A decode that finds no width and no height marks the data as not an image and shows
            // the invalid-type error.
            if (options.outWidth <= 0 && options.outHeight <= 0) {
                state = ImageDownloadState.ERROR_INVALID_TYPE;
                updateViews();
                return;
            }

            new SafeAsyncTask<Void>() {
                Bitmap downsampled;
                boolean bitmapLoadSuccessful = false;

                @Override
                public Void call() throws Exception {
                    if (resizedImageBytes == null) {
                        downsampled = Images.getDownsampledBitmap(fileManager.getImage(imageLocation).getAbsolutePath(),
                                maxDisplayHeight, maxDisplayWidth);
                    }
                    else {
                        downsampled = Images.getDownsampledBitmap(resizedImageBytes, maxDisplayHeight, maxDisplayWidth);
                    }

                    return null;
                }

                @Override
                protected void onSuccess(Void result) throws Exception {
                    // Set first so onFinally skips the delayed retry path.
                    bitmapLoadSuccessful = true;
                    // Giving the bitmap the default density makes the drawable scale it by the
                    // screen density rather than drawing it pixel for pixel.
                    downsampled.setDensity(DisplayMetrics.DENSITY_DEFAULT);
                    imageView.setImageBitmap(downsampled);
                    updateViewVisibility(false, true, false);
                    imageView.startAnimation(Animations.alpha(0.25f, 1f, Animations.Duration.SHORT));

                    // store dimensions
                    imageView.post(new Runnable() {
                        @Override public void run() {
                            placeholderHeight = imageView.getMeasuredHeight();
                            placeholderWidth = imageView.getMeasuredWidth();
                            dimensionsCache.put(new ImageCacheKey(imageLocation, isThumbnail, maxDisplayWidth),
                                    new ImageViewCacheData(placeholderWidth, placeholderHeight));
                        }
                    });


                    isRendering = false;
                }

                @Override protected void onFinally() throws RuntimeException {
                    super.onFinally();
                    // After a failed decode, isRendering stays set for two seconds so no other
                    // load starts. After that, a non-thumbnail image has its display bounds halved
                    // once, e.g. 500 by 600 becomes 250 by 300, and the next queueImageLoad call
                    // may try again.
                    if (!bitmapLoadSuccessful) {
                        // Something went wrong. It is possible there isn't enough memory.
                        // Let's hope that if we wait a bit, the memory usage will go down and then
                        // we can render the image.
                        imageView.postDelayed(
                            new Runnable() {
                                @Override public void run() {
                                    if (!sizeHalved && !isThumbnail) {
                                        // Let's cut the image size in half. Hopefully that will both
                                        // fit in memory and look OK.
                                        sizeHalved = true;
                                        maxDisplayHeight = maxDisplayHeight / 2;
                                        maxDisplayWidth = maxDisplayWidth / 2;
                                    }
                                    isRendering = false;
                                }
                            },
                            2000L
                        );
                    }
                }
            }.execute();
        }
    }

    /**
     * Each caller passes exactly one true flag, so exactly one view is shown; the error view is
     * skipped when absent.
     */
    private void updateViewVisibility(final boolean placeholderVisible, final boolean imageVisible, final boolean errorVisible) {
        placeholderView.setVisibility(placeholderVisible ? View.VISIBLE : View.GONE);
        imageView.setVisibility(imageVisible ? View.VISIBLE : View.GONE);
        if (imageErrorView != null) {
            imageErrorView.setVisibility(errorVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void onDownloadProgress(Uri fileUrl, int progress) {
        // No action needed
    }

    public void onDownloadMetadataSuccess(Uri downloadUrl, String contentType, String contentDisposition) {
        // No action needed.
    }

    /**
     * The listener's contentType and contentDisposition are not used; the new state alone drives the views.
     */
    public void onDownloadSuccess(final Uri downloadUrl) {
        state = ImageDownloadState.DOWNLOADED;
        updateViews();
    }

    public void onDownloadError(Uri downloadUrl, Exception e) {
        Timber.e("Download failed.");
        // Timeout failures get the timeout message; any other exception shows the not-available
        // message.
        if (Throwables2.isTimeoutException(e)) {
            state = ImageDownloadState.ERROR_TIMED_OUT;
        }
        else {
            state = ImageDownloadState.ERROR_NOT_AVAILABLE;
        }
        updateViews();
    }

    /**
     * Frees the shown bitmap's memory and clears the drawable so the view does not draw a recycled
     * bitmap; the cast expects the BitmapDrawable that setImageBitmap installs.
     */
    private void recycleBitmapDrawable() {
        BitmapDrawable currentDrawable = (BitmapDrawable) imageView.getDrawable();
        if (currentDrawable != null) {
            final Bitmap bitmap = currentDrawable.getBitmap();
            if (bitmap != null) {
                bitmap.recycle();
            }
            imageView.setImageDrawable(null);
        }
    }

    public void onScrollPositionChanged() {
        // Only downloaded images react to scrolling.
        if (state != ImageDownloadState.DOWNLOADED) return;

        // nothing to do while the image is shown and visible
        if (imageView.isShown() && isVisible()) return;

        // if ImageView is far off-screen, hide it
        int[] coords = new int[]{0,0};
        imageView.getLocationOnScreen(coords);
        // Screen top of the image plus its bottom within the parent; with a 1000 px activity
        // height, the bitmap is dropped once this sum falls below -2000 or the top goes past 2000.
        int scrollHeight = coords[1] + imageView.getBottom();

        if (scrollHeight < -2*activityHeight || coords[1] > 2*activityHeight) {
            // The placeholder takes the last measured image size so the layout keeps its height
            // while the bitmap is gone.
            resizePlaceholder(placeholderWidth, placeholderHeight);
            imageView.setVisibility(View.GONE);
            placeholderView.setVisibility(View.VISIBLE);
            recycleBitmapDrawable();
        }
        // Runs in both cases, so an image that has come back on screen with its placeholder
        // showing is decoded again.
        queueImageLoad();
    }

    public void beforeOrientationChange() {
        // Drops the bitmap so it is not held across the orientation change.
        recycleBitmapDrawable();
    }

    /**
     * PENDING and DOWNLOADED drive the placeholder and the image; each ERROR_ value shows the
     * error view and differs only in the message chosen by updateViews.
     */
    private enum ImageDownloadState {
        PENDING,
        DOWNLOADED,
        ERROR_NOT_AVAILABLE,
        ERROR_TIMED_OUT,
        ERROR_INVALID_TYPE,
        ERROR_MISCONFIGURED
    }

    /**
     * Measured width and height of a rendered image, as stored in the shared dimensions cache.
     */
    public static class ImageViewCacheData {

        final int width;
        final int height;

        public ImageViewCacheData(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * Dimensions-cache key: the same image at another display width or in the other mode is cached
     * separately. equals and hashCode use the same three fields, and Objects.equal accepts a null
     * URI.
     */
    public static class ImageCacheKey {
        private final Uri uri;
        private final boolean thumbnail;
        private final int screenWidth;

        public ImageCacheKey(Uri uri, boolean thumbnail, int screenWidth) {
            this.uri = uri;
            this.thumbnail = thumbnail;
            this.screenWidth = screenWidth;
        }

        @Override public int hashCode() {
            return Objects.hashCode(uri, thumbnail, screenWidth);
        }

        @Override public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof ImageCacheKey)) return false;

            final ImageCacheKey other = (ImageCacheKey) obj;
            return Objects.equal(uri, other.uri) &&
                    Objects.equal(thumbnail, other.thumbnail) &&
                    Objects.equal(screenWidth, other.screenWidth);
        }
    }
}
