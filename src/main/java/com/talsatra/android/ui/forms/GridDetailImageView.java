/*
 * Shows one image cell of a grid row in the detail screen, with an optional column label above it.
 * The constructor inflates the layout, finds the image, placeholder and error views, and hands
 * them to the shared image loader together with the thumbnail URI and an optional tap handler.
 * When a full-size URI exists, tapping the image opens the image viewer on that remote image;
 * otherwise the loader gets no tap handler. Subclasses can change the layout and label view
 * through getLayoutResource and getLabelViewId.
 */
package com.talsatra.android.ui.forms;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talsatra.android.R;
import com.talsatra.android.model.forms.Field;
import com.talsatra.android.model.forms.ImageColumnValue;
import com.talsatra.android.service.ImageLoader;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.ImageViewerActivity;
import com.talsatra.android.ui.fragments.state.ImageData;
import com.google.common.collect.Lists;

import org.parceler.Parcels;

public class GridDetailImageView extends LinearLayout implements AbstractGridLinkView.GridDetailView {
    protected ImageView imageView;

    protected final ImageColumnValue imageColumnValue;
    protected final ImageLoader.LoadingImages loadingImages;

    private final FieldHelper<?> helper;

    public GridDetailImageView(Context context, String columnName, ImageLoader.LoadingImages loadingImages,
                               ImageColumnValue imageColumnValue, FieldHelper<?> helper) {
        super(context);
        this.helper = helper;
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setGravity(Gravity.CENTER_VERTICAL);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getLayoutResource is called from the constructor, so a subclass override runs before
        // that subclass's own fields are set and must not depend on them.
        layoutInflater.inflate(getLayoutResource(), this, true);

        TextView columnNameView = (TextView) findViewById(getLabelViewId());
        // The label view is optional, so a layout without it gets no label text.
        if (columnNameView != null) {
            columnNameView.setText(columnName);
        }
        this.loadingImages = loadingImages;
        this.imageColumnValue = imageColumnValue;

        // the Grid Details image size is based on the size of the full screen as if it isn't in a grid
        imageView = (ImageView) findViewById(R.id.image);
        LinearLayout imagePlaceholder = (LinearLayout) findViewById(R.id.image_placeholder);
        ImageErrorView errorView = (ImageErrorView) findViewById(R.id.image_error_view);
        // The activity's whole size is the bound for the loaded thumbnail, so the detail image can
        // be as large as the screen.
        Point size = Field.getActivitySize(helper.getActivity());
        int maxWidth = size.x;
        int maxHeight = size.y;
        String fullsizeUri = imageColumnValue.getImageFullsizeUri();
        final Uri fullImageUri = fullsizeUri != null ? Uri.parse(fullsizeUri) : null;
        OnClickListener onClick;
        if (fullImageUri != null) {
            onClick = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentActivity activity = helper.getActivity();
                    Intent i = ImageViewerActivity.getViewerIntent(activity);
                    // The viewer gets a one-item list holding the full-size remote image, wrapped
                    // with Parceler so it can travel in the intent.
                    i.putExtra("IMAGES", Parcels.wrap(Lists.newArrayList(ImageData.remoteFile(fullImageUri, null, null, null, true))));
                    ImageViewerActivity.startViewerActivity(activity, i);
                }
            };
        } else {
            onClick = null;
        }
        // The task holder from the field helper is passed along, and the loader uses the
        // placeholder and error views while loading or when loading fails.
        loadingImages.loadImageInView(imageView, imagePlaceholder, errorView, imageColumnValue.getImageThumbnailUri(), maxWidth,
                maxHeight, helper.getTaskHolder(), onClick);
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Overridable id of the label view; a subclass whose layout has no such view leaves the label
     * unset because of the null check above.
     */
    public int getLabelViewId() {
        return R.id.grid_column_label;
    }

    public int getLayoutResource() {
        return R.layout.grid_details_image_value;
    }
}
