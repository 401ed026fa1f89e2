package com.talsatra.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import com.talsatra.android.R;

/**
 * A custom {@link SearchView} whose close icon, close icon padding and
 * query hint color can be customized.
 *
 */
public class CustomSearchView extends SearchView {

    private View closeButtonImage;
    private View iconImage;
    private View searchTextView;

    /**
     * This constructor applies no styled attributes; only the child lookups run.
     */
    public CustomSearchView(Context context) {
        super(context);
        // init must run before the attributes are read, because the setters use the views it
        // finds.
        init();
    }

    public CustomSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomSearchView);

        if (a != null) {
            int indexSize = a.getIndexCount();
            for (int i = 0; i < indexSize; i++) {
                // The cases depend on the attribute order in R.styleable.CustomSearchView, so
                // reordering that declaration changes which setter each one reaches.
                int attr = a.getIndex(i);

                // attribute indices within R.styleable.CustomSearchView
                switch (attr) {
                case R.styleable.CustomSearchView_closeIconImage:
                    // A resource id of 0 means the icon was not set and is skipped.
                    int resourceId = a.getResourceId(attr, 0);
                    if (resourceId != 0) {
                        this.setCloseIcon(resourceId);
                    }
                    break;
                case R.styleable.CustomSearchView_closeIconPadding:
                    // -1 means the padding was not set, so an explicit -1 px padding is also
                    // ignored. One value is applied to all four sides.
                    int dimensionPixelOffset = a.getDimensionPixelOffset(attr, -1);
                    if (dimensionPixelOffset != -1) {
                        this.setCloseIconPadding(dimensionPixelOffset, dimensionPixelOffset,
                                        dimensionPixelOffset, dimensionPixelOffset);
                    }
                    break;
                case R.styleable.CustomSearchView_textColorHint:
                    // A default of 0 means a fully transparent hint color cannot be set through
                    // this attribute.
                    int color = a.getColor(attr, 0);
                    if (color != 0) {
                        this.setQueryHintColor(color);
                    }
                    break;
                }
            }

            a.recycle();
        }
    }

    /**
     * Initializes the icon and text view instance variables by calling
     * findViewById on the correct Android IDs.
     */
    private void init() {
        // A lookup may return null; each setter checks for null or for the expected type before
        // use.
        iconImage = findViewById(com.google.android.material.R.id.search_mag_icon);
        closeButtonImage = this.findViewById(com.google.android.material.R.id.search_close_btn);
        searchTextView = findViewById(com.google.android.material.R.id.search_src_text);
    }

    /**
     * Sets the close icon to a different drawable.
     *
     * Note: This only works if the icon is an ImageView.
     * @param iconRes The ID of the drawable to set as the close icon.
     */
    public void setCloseIcon(int iconRes) {
        // Does nothing unless the close button is an ImageView.
        if (closeButtonImage instanceof ImageView)
            ((ImageView) closeButtonImage).setImageResource(iconRes);
    }

    /**
     * Sets the padding around the close icon.
     */
    private void setCloseIconPadding(int left, int top, int right, int bottom) {
        if (closeButtonImage != null)
            closeButtonImage.setPadding(left, top, right, bottom);
    }

    /**
     * Sets the color of the query hint text.
     */
    public void setQueryHintColor(int color) {
        if(searchTextView instanceof EditText) {
            ((EditText)searchTextView).setHintTextColor(color);
        }
    }

    public void setTextColor(int color){
        if(searchTextView instanceof EditText) {
            ((EditText)searchTextView).setTextColor(color);
        }
    }

    /**
     * Performs a click on the close icon, if present.
     */
    public void tapOnCloseIcon() {
        // Does nothing when there is no close button.
        if (closeButtonImage != null)
            closeButtonImage.performClick();
    }

}
