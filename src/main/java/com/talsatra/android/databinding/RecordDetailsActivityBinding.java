/*
 * Binds the record_details_activity layout, a LinearLayout root, to typed references for a view
 * pager, a progress container, a fragment container and a tab strip. The inflate overloads inflate
 * the layout and hand it to bind, and bind can also wrap a view that is already inflated. bind
 * looks up each child by id in a fixed order and throws on the first that is absent, so the
 * constructor only ever receives non-null views.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.SlidingTabLayout;
import com.talsatra.android.widget.UnswipeableViewPager;

public final class RecordDetailsActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final UnswipeableViewPager pager;

    @NonNull
    public final RelativeLayout progressIndicatorContainer;

    @NonNull
    public final FrameLayout recordDetailsFragmentContainer;

    @NonNull
    public final SlidingTabLayout tabs;

    private RecordDetailsActivityBinding(@NonNull LinearLayout rootView,
            @NonNull UnswipeableViewPager pager, @NonNull RelativeLayout progressIndicatorContainer,
            @NonNull FrameLayout recordDetailsFragmentContainer, @NonNull SlidingTabLayout tabs) {
        this.rootView = rootView;
        this.pager = pager;
        this.progressIndicatorContainer = progressIndicatorContainer;
        this.recordDetailsFragmentContainer = recordDetailsFragmentContainer;
        this.tabs = tabs;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and has no container-specific layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.record_details_activity, parent, false);
        // Inflating with attachToRoot true would return the parent instead of the inflated root,
        // which bind needs. So the root is inflated detached and added here. The parent must be
        // non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordDetailsActivityBinding bind(@NonNull View rootView) {
        int id;
        // If, say, pager is found but progress_indicator_container is not, the break leaves id at
        // R.id.progress_indicator_container and the exception names that view.
        missingId: {
            id = R.id.pager;
            UnswipeableViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.progress_indicator_container;
            RelativeLayout progressIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicatorContainer == null) {
                break missingId;
            }

            id = R.id.record_details_fragment_container;
            FrameLayout recordDetailsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (recordDetailsFragmentContainer == null) {
                break missingId;
            }

            id = R.id.tabs;
            SlidingTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            // All four lookups succeeded; the cast throws ClassCastException if the root is not a
            // LinearLayout.
            return new RecordDetailsActivityBinding((LinearLayout) rootView, pager,
                    progressIndicatorContainer, recordDetailsFragmentContainer, tabs);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
