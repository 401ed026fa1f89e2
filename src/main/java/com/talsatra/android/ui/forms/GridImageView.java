/*
 * Grid cell that shows one image column value as an icon-sized or thumbnail-sized image and
 * decides what a tap on it does. The constructor stores the row's data, inflates the cell layout,
 * and installs the default tap handler. It then replaces that handler with the first link handler
 * whose value is present, in the order safe link, record link, task link, document link, dynamic
 * link. The chosen handler is kept in onImageClicked and handed to the image loader by loadImage,
 * which runs at the end of construction and again whenever the window becomes visible. For
 * thumbnail-sized columns every handler opens the full-size image viewer over the column's
 * non-null image URIs, starting at this row's image.
 */
package com.talsatra.android.ui.forms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talsatra.android.R;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.model.forms.ImageColumnValue;
import com.talsatra.android.model.forms.PagingGridData;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.ImageLoader;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.ImageViewerActivity;
import com.talsatra.android.ui.fragments.state.ImageData;
import com.torneno.core.expr.portable.cdt.GridImageColumnSize;
import com.torneno.type.cdt.DynamicLink;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class GridImageView extends LinearLayout implements TableGridView.TableGridViewCell {

    ImageView imageView;
    LinearLayout placeholderView;
    ImageErrorView imageErrorView;

    private String imageThumbnailUri;
    private OnClickListener onImageClicked;
    private FieldHelper<?> helper;
    /**
     * Full-size image URIs for the whole column, indexed by row; null entries are dropped when the
     * viewer is opened.
     */
    private List<String> columnImageFullsizeUris;
    private int rowIndex;
    private ImageLoader.LoadingImages loadingImages;
    private GridImageColumnSize gridImageColumnSize;

    private int screenWidth;
    private int screenHeight;

    public GridImageView(Context context, ImageColumnValue columnValue, int rowIndex,
                         List<String> columnImageFullsizeUris, GridImageColumnSize gridImageColumnSize,
                         ImageLoader.LoadingImages loadingImages, int screenWidth, int screenHeight,
                         FieldHelper<?> helper, FileManager fileManager, ReevaluationEngine reevaluationEngine,
                         OnTouchListener onTouchListener) {
        super(context);
        this.helper = helper;
        this.imageThumbnailUri = columnValue.getImageThumbnailUri();
        this.rowIndex = rowIndex;
        this.columnImageFullsizeUris = columnImageFullsizeUris;
        this.gridImageColumnSize = gridImageColumnSize;
        this.loadingImages = loadingImages;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;

        this.setOnTouchListener(onTouchListener);

        initializeViews(context);

        // Installed first so a cell with no link still gets a handler; each link setter below
        // overwrites onImageClicked only when it does not return early.
        setDefaultClickListener();

        // The link checks are exclusive and ordered, so a value carrying both a safe link and a
        // record link only gets the safe link handler.
        if(columnValue.getSafeLinkUri() != null){
            setSafeLinkClickListener(helper, columnValue.getSafeLinkUri());
        } else if (columnValue.getRecordLinkUri() != null) {
            setRecordLinkClickListener(helper, columnValue.getRecordLinkUri(), columnValue.getLabel());
        } else if (columnValue.getTaskId() != null) {
            setTaskLinkClickListener(helper, columnValue.getTaskId());
        } else if (columnValue.getDocumentLinkUri() != null) {
            setDocumentLinkClickListener(helper, fileManager, columnValue.getDocumentLinkUri());
        } else if (columnValue.getDynamicLinkValue() != null && columnValue.getComponentId() != null && columnValue.getSaveInto() != null) {
            setDynamicLinkClickListener(helper, reevaluationEngine, columnValue.getDynamicLink());
        }
        // Must run after the listener is chosen, because loadImage passes the current
        // onImageClicked to the loader.
        loadImage();
    }

    private void initializeViews(Context context) {
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setGravity(Gravity.CENTER);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true places the layout's views inside this LinearLayout, so
        // the findViewById calls below search this cell.
        inflater.inflate(R.layout.grid_item_image, this, true);
        imageView = (ImageView) findViewById(R.id.image);
        placeholderView = (LinearLayout) findViewById(R.id.image_placeholder);
        imageErrorView = (ImageErrorView) findViewById(R.id.image_error_view);
    }

    /**
     * Launch the fullsize image activity, giving it the uris for the image data associated with this column
     */
    private void doThumbnailClicked(List<String> columnImageFullsizeUris, int rowIndex) {
        // The context must be an Activity here, otherwise the cast throws ClassCastException.
        Intent intent = ImageViewerActivity.getViewerIntent((Activity) getContext());

        ArrayList<ImageData> imageData = Lists.newArrayList();
        // Null URIs are left out of the list, so the viewer's positions are shifted down by the
        // number of nulls before this row.
        for (String columnImageUri: columnImageFullsizeUris) {
            if (columnImageUri == null) {
                continue;
            }
            imageData.add(getFullsizeImageData(columnImageUri));
        }

        // Example: URIs [a, null, c] with rowIndex 2 have one null at or before index 2, so
        // START_IMAGE is 1, which is c in the filtered list [a, c].
        intent.putExtra("START_IMAGE", rowIndex - countNullsBeforePosition(columnImageFullsizeUris, rowIndex));
        intent.putExtra("IMAGES", Parcels.wrap(imageData));
        ImageViewerActivity.startViewerActivity((Activity) getContext(), intent);
    }

    @Override
    public void setAlignment(PagingGridData.Alignment alignment) {
        //no op
    }

    public void loadImage(){
        int imageWidth;
        int imageHeight;
        // Any size other than ICON, including a null size, uses the thumbnail dimensions.
        if (GridImageColumnSize.ICON.equals(gridImageColumnSize)) {
            imageWidth = getResources().getDimensionPixelSize(R.dimen.grid_image_column_icon_width);
            imageHeight = getResources().getDimensionPixelSize(R.dimen.grid_image_column_icon_height);
        } else {
            imageWidth = getResources().getDimensionPixelSize(R.dimen.grid_image_column_thumbnail_width);
            imageHeight = getResources().getDimensionPixelSize(R.dimen.grid_image_column_thumbnail_height);
        }

        // onImageClicked is null here when the thumbnail URI is null, because every setter returns
        // early in that case.
        loadingImages.loadImageInView(imageView,
                placeholderView,
                imageErrorView,
                imageThumbnailUri,
                screenWidth,
                screenHeight,
                imageWidth,
                imageHeight,
                helper.getTaskHolder(),
                onImageClicked
        );
    }

    /**
     * The image is reloaded whenever the window becomes visible.
     */
    @Override
    public void dispatchWindowVisibilityChanged(int visibility) {
        super.dispatchWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            loadImage();
        }
    }

    /**
     * With no thumbnail URI this returns without touching onImageClicked. Thumbnail-sized cells
     * open the viewer; other sizes parse the safe link into a Uri for the helper.
     */
    public void setSafeLinkClickListener(final FieldHelper<?> helper, final String safeLinkUri) {
        if (imageThumbnailUri == null) {
            return;
        }
        onImageClicked = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GridImageColumnSize.THUMBNAIL.equals(gridImageColumnSize)) {
                    doThumbnailClicked(columnImageFullsizeUris, rowIndex);
                } else {
                    helper.doSafeLinkClicked(Uri.parse(safeLinkUri));
                }
            }
        };
    }

    /**
     * Same pattern as the safe link: thumbnail cells open the viewer, other sizes pass the record
     * link URI and label to the helper.
     */
    public void setRecordLinkClickListener(final FieldHelper<?> helper, final String recordLinkUri, final String label ) {
        if (imageThumbnailUri == null) {
            return;
        }
        onImageClicked = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GridImageColumnSize.THUMBNAIL.equals(gridImageColumnSize)) {
                    doThumbnailClicked(columnImageFullsizeUris, rowIndex);
                } else {
                    helper.doRecordLinkClicked(recordLinkUri, label);
                }

            }
        };
    }

    /**
     * Thumbnails open the image viewer; other sizes open the task link.
     */
    public void setTaskLinkClickListener(final FieldHelper<?> helper, final String taskId) {
        if (imageThumbnailUri == null) {
            return;
        }
        onImageClicked = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GridImageColumnSize.THUMBNAIL.equals(gridImageColumnSize)) {
                    doThumbnailClicked(columnImageFullsizeUris, rowIndex);
                } else {
                    helper.doTaskLinkClicked(taskId);
                }
            }
        };
    }

    /**
     * Unlike the other setters, the size is checked once when the listener is built rather than on
     * each click. For a non-thumbnail size with a null documentUri, the default listener stays,
     * and its click does nothing for that size.
     */
    public void setDocumentLinkClickListener(FieldHelper<?> helper, FileManager fileManager, final String documentUri) {
        if (imageThumbnailUri == null) {
            return;
        }
        if (GridImageColumnSize.THUMBNAIL.equals(gridImageColumnSize)) {
            onImageClicked = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doThumbnailClicked(columnImageFullsizeUris, rowIndex);
                }
            };
        } else if (documentUri != null) {
            // Only the download click listener of the new DocumentImageLinkView is kept; the view
            // itself is not added to this layout.
            onImageClicked = new DocumentImageLinkView(getContext(), documentUri, fileManager, helper).downloadClickListener;
        }
    }

    /**
     * Thumbnail cells open the viewer; other sizes hand the dynamic link, the reevaluation engine
     * and this view's context to the helper.
     */
    public void setDynamicLinkClickListener(final FieldHelper<?> helper, final ReevaluationEngine reevaluationEngine, final DynamicLink dynamicLinkValue) {
        if (imageThumbnailUri == null) {
            return;
        }
        onImageClicked = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GridImageColumnSize.THUMBNAIL.equals(gridImageColumnSize)) {
                    doThumbnailClicked(columnImageFullsizeUris, rowIndex);
                } else {
                    helper.onDynamicLinkClicked(dynamicLinkValue, reevaluationEngine, getContext());
                }
            }
        };
    }

    /**
     * For non-thumbnail sizes the click does nothing, so the cell has no tap action unless a link
     * setter replaces this listener.
     */
    public void setDefaultClickListener() {
        if (imageThumbnailUri == null) {
            return;
        }
        onImageClicked = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GridImageColumnSize.THUMBNAIL.equals(gridImageColumnSize)) {
                    doThumbnailClicked(columnImageFullsizeUris, rowIndex);
                }
            }
        };
    }

    private ImageData getFullsizeImageData(String uri) {
        return ImageData.remoteFile(Uri.parse(uri), null, null, null ,true);
    }

    /**
     * Count how many nulls are before the position.  We use this, along with {@link #columnImageFullsizeUris} to introduce the
     * correct offset to the startImage position we will be passing into the {@link ImageViewerActivity}
     */
    private int countNullsBeforePosition(List<? extends Object> data, int position) {
        int nullCount = 0;
        // The loop counts position itself and stops at the list end, so a position past the end
        // counts every null in the list.
        for(int i = 0; i < data.size() && i <= position; i ++) {
            if (data.get(i) == null) {
                nullCount++;
            }
        }
        return nullCount;
    }
}
