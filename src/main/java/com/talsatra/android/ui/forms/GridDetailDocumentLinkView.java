/*
 * Shows a document link inside a grid detail screen, using a layout that puts the title in the
 * grid value slot and shows a progress bar while the download runs. The download itself is handled
 * by AbstractDownloadLinkView.
 */
package com.talsatra.android.ui.forms;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talsatra.android.R;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.ui.FieldHelper;

public class GridDetailDocumentLinkView extends AbstractDownloadLinkView implements AbstractGridLinkView.GridDetailView {

    public GridDetailDocumentLinkView(Context context, String title, String downloadUri, FileManager fileManager,
                                      FieldHelper<?> helper) {
        // A null download string becomes a null Uri rather than a parse call on null.
        super(context, fileManager, helper, downloadUri != null ? Uri.parse(downloadUri) : null);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.VERTICAL);

        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.grid_details_document_link, this, true);

        setTitleView((TextView) findViewById(R.id.grid_column_value));
        setProgressView((ProgressBar) findViewById(R.id.grid_link_progress));
        getTitleView().setText(title);
        updateViewForDownload();

        // Without a download location there is nothing to fetch, so the click listener is cleared;
        // this comes after updateViewForDownload, so it is the last listener set in the
        // constructor.
        if (downloadUri == null) {
            setOnClickListener(null);
        }
    }

    @SuppressWarnings("NullableProblems")
    @Override
    protected String getComponentId() {
        return null;
    }
}
