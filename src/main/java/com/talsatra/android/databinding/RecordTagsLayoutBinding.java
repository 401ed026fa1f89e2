/*
 * Binds the record_tags_layout layout, a LinearLayout root, to four children: an error text, a
 * progress row with its own text, and a FlowLayout. Callers obtain an instance through inflate or
 * bind, and inflate always ends in bind. bind resolves the children in declaration order and
 * either returns a fully populated instance or throws naming the first child it could not find.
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
import com.talsatra.android.widget.FlowLayout;

public final class RecordTagsLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView relatedRecordsError;

    @NonNull
    public final LinearLayout relatedRecordsProgress;

    @NonNull
    public final TextView relatedRecordsProgressText;

    @NonNull
    public final FlowLayout relatedRecordsView;

    private RecordTagsLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView relatedRecordsError, @NonNull LinearLayout relatedRecordsProgress,
            @NonNull TextView relatedRecordsProgressText, @NonNull FlowLayout relatedRecordsView) {
        this.rootView = rootView;
        this.relatedRecordsError = relatedRecordsError;
        this.relatedRecordsProgress = relatedRecordsProgress;
        this.relatedRecordsProgressText = relatedRecordsProgressText;
        this.relatedRecordsView = relatedRecordsView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordTagsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordTagsLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, supplies layout params while attachToRoot stays false, so the
        // returned view is the layout root; it is attached explicitly only when asked.
        View root = inflater.inflate(R.layout.record_tags_layout, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordTagsLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this labeled block to the error path below, with id
        // still set to that lookup's id. For example, if only related_records_view is absent, id
        // ends as R.id.related_records_view.
        missingId: {
            id = R.id.related_records_error;
            TextView relatedRecordsError = ViewBindings.findChildViewById(rootView, id);
            if (relatedRecordsError == null) {
                break missingId;
            }

            id = R.id.related_records_progress;
            LinearLayout relatedRecordsProgress = ViewBindings.findChildViewById(rootView, id);
            if (relatedRecordsProgress == null) {
                break missingId;
            }

            id = R.id.related_records_progress_text;
            TextView relatedRecordsProgressText = ViewBindings.findChildViewById(rootView, id);
            if (relatedRecordsProgressText == null) {
                break missingId;
            }

            id = R.id.related_records_view;
            FlowLayout relatedRecordsView = ViewBindings.findChildViewById(rootView, id);
            if (relatedRecordsView == null) {
                break missingId;
            }

            // Reached only when all four children were found; throws ClassCastException if the
            // root is not a LinearLayout.
            return new RecordTagsLayoutBinding((LinearLayout) rootView, relatedRecordsError,
                    relatedRecordsProgress, relatedRecordsProgressText, relatedRecordsView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
