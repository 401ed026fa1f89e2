/*
 * Binds the record_news layout, whose LinearLayout root is itself exposed as recordNewsContainer,
 * together with a text view and a progress bar found by id. Inflating goes through bind, which
 * throws when either child is absent.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.ProgressBar;

public final class RecordNewsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView noEntriesTextView;

    /**
     * Refers to the same object as rootView; bind assigns it from the root rather than looking it
     * up.
     */
    @NonNull
    public final LinearLayout recordNewsContainer;

    @NonNull
    public final ProgressBar recordNewsLoadingMore;

    private RecordNewsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView noEntriesTextView, @NonNull LinearLayout recordNewsContainer,
            @NonNull ProgressBar recordNewsLoadingMore) {
        this.rootView = rootView;
        this.noEntriesTextView = noEntriesTextView;
        this.recordNewsContainer = recordNewsContainer;
        this.recordNewsLoadingMore = recordNewsLoadingMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind receives the root rather than the parent; the parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.record_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordNewsBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so that a break leaves it on the missing view:
        // no_entries_text_view first, then record_news_loading_more.
        missingId: {
            id = R.id.no_entries_text_view;
            TextView noEntriesTextView = ViewBindings.findChildViewById(rootView, id);
            if (noEntriesTextView == null) {
                break missingId;
            }

            // The container is the root view itself, so no lookup or null check is needed; the
            // cast throws ClassCastException if the root is not a LinearLayout.
            LinearLayout recordNewsContainer = (LinearLayout) rootView;

            id = R.id.record_news_loading_more;
            ProgressBar recordNewsLoadingMore = ViewBindings.findChildViewById(rootView, id);
            if (recordNewsLoadingMore == null) {
                break missingId;
            }

            return new RecordNewsBinding((LinearLayout) rootView, noEntriesTextView,
                    recordNewsContainer, recordNewsLoadingMore);
        }
        // Only reached by a break; the resource name of id makes the exception name the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
