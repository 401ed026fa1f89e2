/*
 * Binds the records_layout_header layout, a LinearLayout root holding a header LinearLayout and a
 * divider view. inflate delegates to bind, which finds both children by id and throws if either is
 * missing, so both fields are non-null on any instance.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class RecordsLayoutHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout headerView;

    /**
     * Typed as plain View, so any view class in the layout satisfies the lookup.
     */
    @NonNull
    public final View recordHeaderListDivider;

    private RecordsLayoutHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout headerView, @NonNull View recordHeaderListDivider) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.recordHeaderListDivider = recordHeaderListDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordsLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordsLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind sees the layout root; the parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.records_layout_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordsLayoutHeaderBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress: if header_view is found but record_header_list_divider
        // is not, the break leaves id at R.id.record_header_list_divider.
        missingId: {
            id = R.id.header_view;
            LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.record_header_list_divider;
            View recordHeaderListDivider = ViewBindings.findChildViewById(rootView, id);
            if (recordHeaderListDivider == null) {
                break missingId;
            }

            return new RecordsLayoutHeaderBinding((LinearLayout) rootView, headerView,
                    recordHeaderListDivider);
        }
        // Reached only by a break; the id's resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
