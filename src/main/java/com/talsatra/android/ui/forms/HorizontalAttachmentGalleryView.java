/*
 * Shows attachment thumbnails in one horizontal row and downloads them one after another, stopping
 * once a thumbnail no longer fits. onAttachedToWindow creates a thumbnail per attachment and
 * starts only the first download. Each thumbnail's success or first error calls onLoadComplete,
 * which starts the next child's download unless a measure pass has set limitReached. A latch holds
 * onLoadComplete until all thumbnails are in the container, and a short first image can shrink the
 * whole strip to the small height.
 */
package com.talsatra.android.ui.forms;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talsatra.android.R;
import com.talsatra.android.model.FeedAttachment;
import com.talsatra.android.service.FileManager;
import com.torneno.core.expr.portable.cdt.ImageSize;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class HorizontalAttachmentGalleryView extends AbstractAttachmentGalleryView {

    /**
     * Also passed as a layout width, where -1 equals MATCH_PARENT.
     */
    private static final int REQUESTED_WIDTH = -1;
    private final int MAX_WIDTH;
    private final Resources res;
    /**
     * Set by a thumbnail's onMeasure and not cleared in this class; once true, no further
     * downloads are chained.
     */
    private final AtomicBoolean limitReached = new AtomicBoolean(false);
    /**
     * Counted down at the end of the first onAttachedToWindow, so onLoadComplete does not look for
     * a successor before every thumbnail has been added.
     */
    private final CountDownLatch imagesAddedLatch = new CountDownLatch(1);
    private LinearLayout container;
    /**
     * Not final: the first image's success handler may switch it, and placeholderWidth, to the
     * small strip values, which later success and error handlers then use for sizing.
     */
    private int thumbnailHeight;
    private int placeholderWidth;
    private boolean useSmallGalleryView;

    public HorizontalAttachmentGalleryView(Context context, List<FeedAttachment> thumbnailLinks,
                                           FileManager fileManager, boolean useSmallGalleryView) {
        super(context, thumbnailLinks, fileManager);
        inflate(context, R.layout.horizontal_attachment_gallery, this);
        container = findViewById(R.id.horizontal_gallery_container);
        res = getResources();
        thumbnailHeight = res.getDimensionPixelSize(useSmallGalleryView ?
                R.dimen.horizontal_attachment_gallery_small_strip_thumbnail_height :
                R.dimen.horizontal_attachment_gallery_large_strip_thumbnail_height);
        MAX_WIDTH = res.getDimensionPixelSize(useSmallGalleryView ?
                R.dimen.horizontal_attachment_gallery_small_strip_thumbnail_width :
                R.dimen.horizontal_attachment_gallery_large_strip_thumbnail_width);
        // Placeholders use a 4:3 shape, so a 150 px height gives a width of 200 px.
        placeholderWidth = (int) Math.round(thumbnailHeight *
                (1.3333333333333333));
        this.useSmallGalleryView = useSmallGalleryView;
        TextView details = findViewById(R.id.horizontal_gallery_details);
        // The small strip hides the attachment count; the large one shows it.
        if (useSmallGalleryView) {
            details.setVisibility(View.GONE);
        } else {
            details.setText(String.valueOf(thumbnailLinks.size()));
        }
    }

    @Override
    public List<SafeImageView> getImageViews() {
        ImmutableList.Builder<SafeImageView> builder = ImmutableList.builder();
        // Casts every child, so the container must hold only thumbnails.
        for (int i = 0; i < container.getChildCount(); i++) {
            builder.add((SafeImageView) container.getChildAt(i));
        }
        return builder.build();
    }

    private HorizontalGalleryThumbnail createThumbnailView(FeedAttachment thumbnail, boolean isFirstImage) {
        HorizontalGalleryThumbnail imageView = new HorizontalGalleryThumbnail(getContext(),
                null, dimCache, thumbnail, isFirstImage);
        imageView.setRequestSize(REQUESTED_WIDTH, thumbnailHeight - 2);
        imageView.setMaxDisplaySize(MAX_WIDTH, thumbnailHeight);
        // Downloads start explicitly, from onAttachedToWindow for the first thumbnail and from
        // onLoadComplete for the rest.
        imageView.setLoadOnInitialize(false);
        imageView.setSize(ImageSize.STANDARD);
        imageView.initialize();
        // Thumbnails without known dimensions get a placeholder, so the row has a width before any
        // image arrives.
        if (!imageView.hasCachedDimensions()) {
            //Set to a standard size until the image download is initialized.
            imageView.resizePlaceholder(placeholderWidth - 2, thumbnailHeight - 2);
        }
        imageView.setOnImageClickListener(imageClickListener);
        return imageView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Starting at the current child count keeps a second attach from adding duplicate
        // thumbnails.
        for (int i = container.getChildCount(); i < thumbnailLinks.size(); i++) {
            HorizontalGalleryThumbnail imageView = createThumbnailView(thumbnailLinks.get(i), i == 0);
            if (i == 0) {
                imageView.startImageDownload();
            }
            container.addView(imageView);
        }
        imagesAddedLatch.countDown();
    }

    /**
     * Starts the download of the child right after view. The loop stops one short of the end, so
     * the last thumbnail has no successor, and a view that is not found starts nothing.
     */
    private void onLoadComplete(HorizontalGalleryThumbnail view) {
        try {
            imagesAddedLatch.await();
        } catch (InterruptedException ignored) {
        }

        // After a thumbnail has overflowed, later thumbnails are not downloaded.
        if (limitReached.get()) {
            return;
        }

        for (int i = 0; i < container.getChildCount() - 1; i++) {
            if (view == container.getChildAt(i)) {
                HorizontalGalleryThumbnail thumb = (HorizontalGalleryThumbnail) container.getChildAt(i + 1);
                thumb.startImageDownload();
            }
        }

    }

    private class HorizontalGalleryThumbnail extends AttachmentSafeImageView {

        private final boolean isFirstImage;
        private boolean errorOccurred = false;

        public HorizontalGalleryThumbnail(Context context, String url, Map<ImageCacheKey,
                ImageViewCacheData> cache, FeedAttachment attachment, boolean isFirstImage) {
            super(context, url, cache, attachment);
            this.isFirstImage = isFirstImage;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            //A slight hack to detect that we were unable to measure all of the items in the view based on
            //the max width allowed.  If the given width is larger than the allowed width, set a flag
            //so that we know not to continue downloading more images.
            int mWidth = MeasureSpec.getSize(widthMeasureSpec);
            // The flag is set only while the image view is visible and either its layout width or
            // a visible placeholder's layout width exceeds the width offered by the parent.
            if (((imageView.getVisibility() == View.VISIBLE && imageView.getLayoutParams().width > mWidth)
                    || (placeholderView.getVisibility() == View.VISIBLE && placeholderView.getLayoutParams().width > mWidth))
                    && imageView.getVisibility() == View.VISIBLE) {
                limitReached.set(true);
            }
        }

        @Override
        protected LoadImageTask getLoadImageTask() {
            return new LoadImageTask() {

                @Override
                protected void onSuccess(Void result) throws Exception {
                    super.onSuccess(result);
                    // A large strip whose first image comes back shorter than half the strip
                    // height drops to the small height and resizes the whole gallery to match.
                    if (isFirstImage &&
                            (!useSmallGalleryView && downsampled.getHeight() < thumbnailHeight / 2)) {
                        thumbnailHeight =
                                res.getDimensionPixelSize(R.dimen.horizontal_attachment_gallery_small_strip_thumbnail_height);
                        placeholderWidth = (int) Math.round(thumbnailHeight * (1.3333333333333333));
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(REQUESTED_WIDTH, thumbnailHeight + 2);
                        HorizontalAttachmentGalleryView.this.setLayoutParams(params);
                    }
                    // Fits the image to the height and derives the width from the aspect ratio,
                    // capped at MAX_WIDTH. Example: a 400x300 drawable at height 198 gives width
                    // 264; with a 240 cap the width becomes 240 and the matrix, scaled 0.66, crops
                    // the right side.
                    imageView.getLayoutParams().height = thumbnailHeight - 2;
                    double aspectRatio = (double) imageView.getDrawable().getIntrinsicWidth() / (double) imageView.getDrawable().getIntrinsicHeight();
                    imageView.getLayoutParams().width =
                            Math.min((int) Math.round(aspectRatio * (double) imageView.getLayoutParams().height), MAX_WIDTH);
                    imageView.setScaleType(ImageView.ScaleType.MATRIX);
                    Matrix mat = imageView.getImageMatrix();
                    mat.reset();
                    // Scales to the image view height, e.g. 198 / 300 = 0.66.
                    float scale = (float) imageView.getLayoutParams().height / (float) imageView.getDrawable().getIntrinsicHeight();
                    mat.postScale(scale, scale);

                    imageView.setImageMatrix(mat);
                    // The next download is chained only after this thumbnail has its final size.
                    onLoadComplete(HorizontalGalleryThumbnail.this);
                }
            };
        }

        @Override
        public void onDownloadSuccess(Uri contentUri, String contentType, String contentDisposition) {
            super.onDownloadSuccess(contentUri, contentType, contentDisposition);
        }

        @Override
        public void onDownloadError(Uri uri, Exception e) {
            // The error view takes the current placeholder size and the placeholder color.
            resizeErrorView(placeholderWidth, thumbnailHeight);
            imageErrorView.fillParent();
            imageErrorView.getLayoutParams().width = placeholderWidth;
            imageErrorView.setColor(ContextCompat.getColor(getContext(), R.color.content_placeholder));
            // Only the first error on a thumbnail advances the chain, so repeated errors do not
            // start the next download twice.
            if (!errorOccurred) {
                onLoadComplete(HorizontalGalleryThumbnail.this);
            }
            errorOccurred = true;
            super.onDownloadError(uri, e);
        }
    }
}
