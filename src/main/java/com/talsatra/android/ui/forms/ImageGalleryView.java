/*
 * Lays out a list of image values in a flow layout, one image view per entry, and decides what a
 * tap on each image does. The constructor only stores settings. setDimens must come before
 * initialize, because initialize copies width and height into each child. initialize then builds a
 * view for every SafeImage, and for every DocumentImage when both URI templates exist. It wires a
 * click handler to each view and adds it as a child. Later tap, scroll and visibility events reach
 * the children through getChildAt, so the children list is the only record of which images were
 * rendered.
 */
package com.talsatra.android.ui.forms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.ui.AbstractLinkHandlingActivity;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.ImageViewerActivity;
import com.talsatra.android.widget.FlowLayout;
import com.talsatra.uri.AbstractDocumentImageUriTemplate;
import com.talsatra.uri.DocumentImageUriTemplateFactory;
import com.talsatra.uri.DocumentLinkUriTemplate;
import com.talsatra.uri.OpaqueIdBasedTemplate;
import com.torneno.core.expr.portable.cdt.ImageSize;
import com.torneno.type.cdt.AbstractCdt;
import com.torneno.type.cdt.DocumentDownloadLink;
import com.torneno.type.cdt.DocumentImage;
import com.torneno.type.cdt.DynamicLink;
import com.torneno.type.cdt.LinkKind;
import com.torneno.type.cdt.SafeImage;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

/**
 * This class renders galleries of images in a FlowLayout and opens them in an
 * image viewer or follows their links when tapped.
 */
public class ImageGalleryView extends FlowLayout {

    private List<Object> images;
    private ImageSize size;
    private int width;
    private int height;
    private DocumentImageUriTemplateFactory imageTemplateFactory;
    private AbstractDocumentImageUriTemplate fullSizeTemplate;
    private AbstractDocumentImageUriTemplate resizeTemplate;
    DocumentLinkUriTemplate documentLinkTemplate;
    private FieldHelper<?> helper;
    private boolean inColumn;
    private ReevaluationEngine engine;
    String componentId;
    private boolean isOfflineForm;

    public ImageGalleryView(Context context) {
        super(context);
    }

    /**
     * Stores the images and settings of the gallery; the image views are added in initialize.
     */
    public ImageGalleryView(final Context context,
                            final List<Object> images,
                            final ImageSize size,
                            final DocumentImageUriTemplateFactory imageTemplateFactory,
                            final DocumentLinkUriTemplate templateLink,
                            final FieldHelper<?> fieldHelper,
                            final ReevaluationEngine reevaluationEngine,
                            final String componentId,
                            final boolean inColumn,
                            final boolean isOfflineForm) {
        super(context);

        this.imageTemplateFactory = imageTemplateFactory;
        this.documentLinkTemplate = templateLink;
        this.helper = fieldHelper;
        this.engine = reevaluationEngine;
        this.images = images;
        // DEFAULT is replaced by STANDARD here, so every later size check (THUMBNAIL captions,
        // THUMBNAIL viewer lists, ICON taps) compares against a concrete size.
        this.size = size == ImageSize.DEFAULT ? ImageSize.STANDARD : size;
        this.componentId = componentId;
        this.inColumn = inColumn;
        this.isOfflineForm = isOfflineForm;
    }

    /**
     * Builds the viewer's image list from the child views, not from the images field, so skipped
     * entries never appear. At THUMBNAIL size every SafeImageView child is passed and START_IMAGE
     * marks the tapped one. At any other size only the tapped image is passed and no start index
     * is sent. Example: with children A, B, C at THUMBNAIL size, tapping B gives the list [A, B,
     * C] and START_IMAGE 1.
     */
    private void openImageViewer(final View view) {
        Intent intent = ImageViewerActivity.getViewerIntent(getContext());
        List<Object> imageHolders = Lists.newArrayList();
        int startImage = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SafeImageView) {
                SafeImageView imageView = (SafeImageView) child;
                if (child == view) {
                    // This reads the list size before the tapped image is added, so it equals the
                    // index that image is about to take.
                    startImage = imageHolders.size();
                }

                if (size == ImageSize.THUMBNAIL || child == view) {
                    imageHolders.add(imageView.getImageData());
                }
            }
        }

        intent.putExtra("IMAGES", Parcels.wrap(Lists.newArrayList(imageHolders)));

        if (size == ImageSize.THUMBNAIL) {
            intent.putExtra("START_IMAGE", startImage);
        }

        // The cast requires the view's context to be an Activity.
        ImageViewerActivity.startViewerActivity((Activity)getContext(), intent);
    }

    /**
     * galleryToImageViewCache is handed to every SafeImageView so that images already loaded can
     * be reused. A null or empty images list hides the gallery and adds no children.
     */
    public void initialize(final FileManager fileManager,
                           final Map<SafeImageView.ImageCacheKey, SafeImageView.ImageViewCacheData> galleryToImageViewCache) {
        if (images != null && !images.isEmpty()) {
            for (Object imageData : images) {
                // Stored in fields rather than locals because buildImageView for a DocumentImage
                // reads both templates.
                fullSizeTemplate = imageTemplateFactory.getFullSizeUriTemplate();
                resizeTemplate = imageTemplateFactory.getResizeUriTemplate();
                SafeImageView imageView = null;
                Object link = null;
                if (imageData instanceof SafeImage) {
                    SafeImage safeImage = (SafeImage) imageData;
                    imageView = buildImageView(safeImage, fileManager, galleryToImageViewCache);
                    link = safeImage.getLink();
                } else if (imageData instanceof DocumentImage && (fullSizeTemplate != null && resizeTemplate != null)) {
                    final DocumentImage documentImage = (DocumentImage) imageData;
                    imageView = buildImageView(documentImage, fileManager, galleryToImageViewCache);
                    link = documentImage.getLink();
                }
                if (imageView != null) {
                    imageView.setFileManager(fileManager);
                    imageView.setSize(size);
                    // width and height are zero unless setDimens was called before initialize.
                    imageView.setDimens(width, height, inColumn);
                    if (link instanceof DocumentDownloadLink) {
                        final DocumentDownloadLink documentDownloadLink = (DocumentDownloadLink) link;
                        String href = documentLinkTemplate.getDocumentUrl(documentDownloadLink);
                        // If the document URL resolves to null, the image gets no click listener,
                        // so tapping it does nothing.
                        if (href != null) {
                            final DocumentImageLinkView documentImageLinkView = new DocumentImageLinkView(getContext(), href, fileManager, helper);
                            imageView.setOnImageClickListener(documentImageLinkView.downloadClickListener);
                        }
                    } else {
                        // The link is copied into a final local so the anonymous listener can
                        // capture it.
                        final Object linkObject = link;
                        imageView.setOnImageClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap checks the link in a fixed order: a DynamicLink goes to
                                // the field helper, and a LinkKind goes to the activity only when
                                // that activity handles links. Anything else, including no link at
                                // all, falls through to the image viewer.
                                if (linkObject instanceof DynamicLink) {
                                    final DynamicLink dynamicLink = (DynamicLink) linkObject;
                                    helper.onDynamicLinkClicked(dynamicLink, engine, getContext());
                                } else if (linkObject instanceof LinkKind && helper.getActivity() instanceof AbstractLinkHandlingActivity) {
                                    ((AbstractLinkHandlingActivity) helper.getActivity())
                                            .onLinkTapped((AbstractCdt) linkObject);
                                } else {
                                    // ICON-size images with no usable link do nothing on tap.
                                    if (size != ImageSize.ICON) {
                                        openImageViewer(v);
                                    }
                                }
                            }
                        });
                    }
                    // The child is initialized before it is added to the layout.
                    imageView.initialize();
                    addView(imageView);
                }
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    public void setDimens(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

    private SafeImageView buildImageView(final SafeImage safeImage,
                                         final FileManager fileManager,
                                         final Map<SafeImageView.ImageCacheKey, SafeImageView.ImageViewCacheData> galleryToImageViewCache) {
        SafeImageView imageView = new SafeImageView(getContext(), componentId, galleryToImageViewCache);
        // A missing source gives a null source URL instead of failing.
        String imageSrc = safeImage.getSource() != null ? safeImage.getSource().getValue() : null;
        // SafeImage views get no unique name, while document images use their opaque id.
        imageView.setImageUniqueNameAndSrcUrl(null, imageSrc);
        // Captions are shown only at THUMBNAIL size. Other sizes get an empty caption but keep the
        // alt text.
        imageView.setText(safeImage.getAltText(), size == ImageSize.THUMBNAIL ? safeImage.getCaption() : "");
        return imageView;
    }

    private SafeImageView buildImageView(final DocumentImage documentImage,
                                         final FileManager fileManager,
                                         final Map<SafeImageView.ImageCacheKey, SafeImageView.ImageViewCacheData> galleryToImageViewCache) {
        SafeImageView imageView = new SafeImageView(getContext(), componentId, galleryToImageViewCache);
        final String fullSizeImageUrl = fullSizeTemplate.getImageUrl(documentImage);
        // Offline forms load the full-size URL for both the display image and the full image, so
        // the resize template's URL is never used for them.
        final String resizeImageUrl = isOfflineForm ? fullSizeImageUrl : resizeTemplate.getImageUrl(documentImage);
        imageView.setImageUniqueNameAndSrcUrl(OpaqueIdBasedTemplate.getOpaqueIdFromDocumentImage(documentImage), resizeImageUrl, fullSizeImageUrl);
        imageView.setText(documentImage.getAltText(), size == ImageSize.THUMBNAIL ? documentImage.getCaption() : "");
        return imageView;
    }

    /** Called when the position within a scrollable parent changes, to recalculate element position */
    public void onScrollPositionChanged() {
        // Forwards the scroll change to every image child so each can work out its own position.
        for (int viewIdx = 0; viewIdx < getChildCount(); viewIdx++) {
            View view = getChildAt(viewIdx);
            if (view instanceof SafeImageView) {
                ((SafeImageView) view).onScrollPositionChanged();
            }
        }
    }

    /** Called when the parent view enters or leaves visible scroll area, to check if image is in viewport */
    public void parentVisibilityChanged() {
        // Asks each image child to start its download. The child's own code decides whether it is
        // in the viewport.
        for (int viewIdx = 0; viewIdx < getChildCount(); viewIdx++) {
            View view = getChildAt(viewIdx);
            if (view instanceof SafeImageView) {
                ((SafeImageView) view).startImageDownload();
            }
        }
    }

    public ImageSize getSize() {
        return size;
    }
}
