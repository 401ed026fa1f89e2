/*
 * Shows a document link as one cell of a table grid, with the title aligned to the column and
 * centred vertically. The download runs through AbstractDownloadLinkView, and a download failure
 * shows a standard error through the field helper.
 */
package com.talsatra.android.ui.forms;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;

import com.talsatra.android.R;
import com.talsatra.android.model.ParcelableError;
import com.talsatra.android.model.forms.PagingGridData;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.ui.FieldHelper;
import com.torneno.type.cdt.AbstractCdt;

public class GridDocumentLinkView extends AbstractDownloadLinkView implements TableGridView.TableGridViewCell {

    public GridDocumentLinkView(Context context, String title, String downloadUri, AbstractCdt linkObject,
                                FileManager fileManager, FieldHelper<?> helper, PagingGridData.Alignment alignment,
                                OnTouchListener touchListener) {
        super(context, fileManager, helper, downloadUri != null ? Uri.parse(downloadUri) : null);
        setGravity(Gravity.CENTER_VERTICAL);
        inflateDefaultView(context);
        // The touch listener from the table is attached so that touches on this cell reach the
        // grid as well as the link.
        setOnTouchListener(touchListener);
        setAlignment(alignment);
        getTitleView().setText(title);
        // The link object is kept as the view's tag, so code holding only the view can get back to
        // it.
        setTag(linkObject);
        updateViewForDownload();

        // When there is no download location the click listener is cleared after
        // updateViewForDownload, leaving the cell inert.
        if (downloadUri == null) {
            setOnClickListener(null);
        }
    }

    @Override
    public void setAlignment(PagingGridData.Alignment alignment) {
        if (alignment != null) {
            // The column's horizontal gravity is combined with vertical centring; for example, a
            // right-aligned column yields right plus centre-vertical. A null alignment leaves the
            // title's gravity unchanged.
            getTitleView().setGravity(alignment.asGravity() | Gravity.CENTER_VERTICAL);
        }
    }

    @Override
    protected void handleDownloadError(Exception error) {
        // The error is wrapped with the could-not-open title and shown by the helper, not thrown
        // to the caller.
        ParcelableError parcelableError = ParcelableError.standard(error, getContext().getString(R.string.link_could_not_open_title), null, getContext());
        helper.showParcelableError(parcelableError);
    }

    @SuppressWarnings("NullableProblems")
    @Override
    protected String getComponentId() {
        return null;
    }

}
